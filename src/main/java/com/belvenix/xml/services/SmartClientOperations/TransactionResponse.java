/*
 * Holds a transaction number and one XMLResponse per operation; the test expects the number echoed
 * and the responses in request order.
 */
package com.belvenix.xml.services.SmartClientOperations;

public class TransactionResponse {
    private Long transactionNum;
    private XMLResponse[] operations;

    public Long getTransactionNum() { return transactionNum; }
    public void setTransactionNum(Long transactionNum) { this.transactionNum = transactionNum; }
    public XMLResponse[] getOperations() { return operations; }
    public void setOperations(XMLResponse[] operations) { this.operations = operations; }
}
