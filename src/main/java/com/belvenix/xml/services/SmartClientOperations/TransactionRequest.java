/*
 * Holds a transaction number and an ordered array of XMLRequest operations, in the form passed to
 * executeTransaction on the service binding.
 */
package com.belvenix.xml.services.SmartClientOperations;

public class TransactionRequest {
    private Long transactionNum;
    private XMLRequest[] operations;

    public Long getTransactionNum() { return transactionNum; }
    public void setTransactionNum(Long transactionNum) { this.transactionNum = transactionNum; }
    public XMLRequest[] getOperations() { return operations; }
    public void setOperations(XMLRequest[] operations) { this.operations = operations; }
}
