/*
 * Axis server skeleton for the operations port. A static block builds one OperationDesc each for
 * fetch, add, remove and update at class load. It records each descriptor in a flat list and in a
 * map keyed by operation name, and the two static getters expose both. The descriptors are shared
 * by all instances. Each instance forwards the four calls unchanged to a SmartClientOperationsPort
 * delegate, which defaults to SmartClientOperationsBindingImpl.
 */
package com.belvenix.xml.services.SmartClientOperations;

public class SmartClientOperationsBindingSkeleton implements com.belvenix.xml.services.SmartClientOperations.SmartClientOperationsPort, org.apache.axis.wsdl.Skeleton {
    /**
     * Delegate that receives every call; it is set once by a constructor.
     */
    private com.belvenix.xml.services.SmartClientOperations.SmartClientOperationsPort impl;
    /**
     * Maps an operation name to a list of descriptors, since one name may carry several
     * descriptors; the companion list holds every descriptor in registration order.
     */
    private static java.util.Map _myOperations = new java.util.Hashtable();
    private static java.util.Collection _myOperationsList = new java.util.ArrayList();

    /**
    * Returns List of OperationDesc objects with this name
    */
    public static java.util.List getOperationDescByName(java.lang.String methodName) {
        // Returns null for a name that was never registered, and returns the stored list itself
        // rather than a copy.
        return (java.util.List)_myOperations.get(methodName);
    }

    /**
    * Returns Collection of OperationDescs
    */
    public static java.util.Collection getOperationDescs() {
        // Returns the live shared collection built by the static block.
        return _myOperationsList;
    }

    static {
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        // Axis ParameterDesc arguments: element QName fetchRequest, IN mode, schema type DSRequest
        // bound to XMLRequest, and two false flags meaning the parameter travels in neither the
        // request nor the response SOAP header.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("urn:operations.smartclient.com", "fetchRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSRequest"), com.belvenix.xml.services.SmartClientOperations.XMLRequest.class, false, false);
        // The operation name must match the Java method name for dispatch to reach fetch;
        // fetchResponse names the response element, and DSResponse is its schema type.
        oper = new org.apache.axis.description.OperationDesc("fetch", new org.apache.axis.description.ParameterDesc[] { param }, new javax.xml.namespace.QName("urn:operations.smartclient.com", "fetchResponse"));
        oper.setReturnType(new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSResponse"));
        // The element QName has an empty namespace, while the SOAPAction header value identifies
        // the operation.
        oper.setElementQName(new javax.xml.namespace.QName("", "fetch"));
        oper.setSoapAction("urn:operations.smartclient.com#fetch");
        _myOperationsList.add(oper);
        // Create-if-absent, then append: a name seen again gets another descriptor in the same
        // list instead of replacing it.
        if (_myOperations.get("fetch") == null) {
            _myOperations.put("fetch", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("fetch")).add(oper);
        // Same registration pattern as fetch, with the add names.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("urn:operations.smartclient.com", "addRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSRequest"), com.belvenix.xml.services.SmartClientOperations.XMLRequest.class, false, false);
        oper = new org.apache.axis.description.OperationDesc("add", new org.apache.axis.description.ParameterDesc[] { param }, new javax.xml.namespace.QName("urn:operations.smartclient.com", "addResponse"));
        oper.setReturnType(new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSResponse"));
        oper.setElementQName(new javax.xml.namespace.QName("", "add"));
        oper.setSoapAction("urn:operations.smartclient.com#add");
        _myOperationsList.add(oper);
        if (_myOperations.get("add") == null) {
            _myOperations.put("add", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("add")).add(oper);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("urn:operations.smartclient.com", "removeRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSRequest"), com.belvenix.xml.services.SmartClientOperations.XMLRequest.class, false, false);
        oper = new org.apache.axis.description.OperationDesc("remove", new org.apache.axis.description.ParameterDesc[] { param }, new javax.xml.namespace.QName("urn:operations.smartclient.com", "removeResponse"));
        oper.setReturnType(new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSResponse"));
        oper.setElementQName(new javax.xml.namespace.QName("", "remove"));
        oper.setSoapAction("urn:operations.smartclient.com#remove");
        _myOperationsList.add(oper);
        if (_myOperations.get("remove") == null) {
            _myOperations.put("remove", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("remove")).add(oper);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("urn:operations.smartclient.com", "updateRequest"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSRequest"), com.belvenix.xml.services.SmartClientOperations.XMLRequest.class, false, false);
        oper = new org.apache.axis.description.OperationDesc("update", new org.apache.axis.description.ParameterDesc[] { param }, new javax.xml.namespace.QName("urn:operations.smartclient.com", "updateResponse"));
        oper.setReturnType(new javax.xml.namespace.QName("urn:operations.smartclient.com", "DSResponse"));
        oper.setElementQName(new javax.xml.namespace.QName("", "update"));
        oper.setSoapAction("urn:operations.smartclient.com#update");
        _myOperationsList.add(oper);
        if (_myOperations.get("update") == null) {
            _myOperations.put("update", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("update")).add(oper);
    }

    /**
     * No-argument constructor that wires in the default implementation.
     */
    public SmartClientOperationsBindingSkeleton() {
        this.impl = new com.belvenix.xml.services.SmartClientOperations.SmartClientOperationsBindingImpl();
    }

    /**
     * Lets any other port implementation be injected in place of the default.
     */
    public SmartClientOperationsBindingSkeleton(com.belvenix.xml.services.SmartClientOperations.SmartClientOperationsPort impl) {
        this.impl = impl;
    }
    /**
     * Pure pass-through, so a RemoteException from the delegate propagates unchanged.
     */
    public com.belvenix.xml.services.SmartClientOperations.XMLResponse fetch(com.belvenix.xml.services.SmartClientOperations.XMLRequest wsdlRequest) throws java.rmi.RemoteException
    {
        com.belvenix.xml.services.SmartClientOperations.XMLResponse ret = impl.fetch(wsdlRequest);
        return ret;
    }

    public com.belvenix.xml.services.SmartClientOperations.XMLResponse add(com.belvenix.xml.services.SmartClientOperations.XMLRequest wsdlRequest) throws java.rmi.RemoteException
    {
        com.belvenix.xml.services.SmartClientOperations.XMLResponse ret = impl.add(wsdlRequest);
        return ret;
    }

    public com.belvenix.xml.services.SmartClientOperations.XMLResponse remove(com.belvenix.xml.services.SmartClientOperations.XMLRequest wsdlRequest) throws java.rmi.RemoteException
    {
        com.belvenix.xml.services.SmartClientOperations.XMLResponse ret = impl.remove(wsdlRequest);
        return ret;
    }

    public com.belvenix.xml.services.SmartClientOperations.XMLResponse update(com.belvenix.xml.services.SmartClientOperations.XMLRequest wsdlRequest) throws java.rmi.RemoteException
    {
        com.belvenix.xml.services.SmartClientOperations.XMLResponse ret = impl.update(wsdlRequest);
        return ret;
    }
}
