/*
 * Declares the remote fetch, add, remove and update operations, each taking an XMLRequest and
 * answering an XMLResponse.
 */
package com.belvenix.xml.services.SmartClientOperations;

public interface SmartClientOperationsPort extends java.rmi.Remote {
    public XMLResponse fetch(XMLRequest wsdlRequest) throws java.rmi.RemoteException;
    public XMLResponse add(XMLRequest wsdlRequest) throws java.rmi.RemoteException;
    public XMLResponse remove(XMLRequest wsdlRequest) throws java.rmi.RemoteException;
    public XMLResponse update(XMLRequest wsdlRequest) throws java.rmi.RemoteException;
}
