/*
 * Adapts web-service request messages to the data-source layer. Each single-operation method hands
 * its XMLRequest to executeXMLRequest, which converts it to a DSRequest, executes it and converts
 * the DSResponse back into an XMLResponse. executeTransaction runs a batch of such requests in
 * order. Any exception during conversion or execution becomes a failure response carrying the
 * exception text, so callers get a response object instead of an exception.
 */
package com.belvenix.xml.services.SmartClientOperations;

import com.belvenix.base.Const;
import com.belvenix.datasource.DSRequest;
import com.belvenix.datasource.DSResponse;
import com.belvenix.log.Logger;
import com.belvenix.util.DataTools;
import com.belvenix.xml.XML;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.message.MessageElement;

public class SmartClientOperationsBindingImpl implements com.belvenix.xml.services.SmartClientOperations.SmartClientOperationsPort
{

	/**
	 * Shared by all instances; records execution errors and, at warn level, the XML form of
	 * returned data and validation errors.
	 */
	static private Logger log = new Logger(SmartClientOperationsBindingImpl.class.getName());

    /**
     * The four single-operation methods differ only in the operation type they force, which
     * overrides whatever operationType the request message carries.
     */
    public com.belvenix.xml.services.SmartClientOperations.XMLResponse fetch(com.belvenix.xml.services.SmartClientOperations.XMLRequest request) throws java.rmi.RemoteException {

		return executeXMLRequest(request, "fetch");
    }

    public com.belvenix.xml.services.SmartClientOperations.XMLResponse add(com.belvenix.xml.services.SmartClientOperations.XMLRequest request) throws java.rmi.RemoteException {

		return executeXMLRequest(request, "add");
    }

    public com.belvenix.xml.services.SmartClientOperations.XMLResponse remove(com.belvenix.xml.services.SmartClientOperations.XMLRequest request) throws java.rmi.RemoteException {

		return executeXMLRequest(request, "remove");
    }

    public com.belvenix.xml.services.SmartClientOperations.XMLResponse update(com.belvenix.xml.services.SmartClientOperations.XMLRequest request) throws java.rmi.RemoteException {

		return executeXMLRequest(request, "update");
    }

    public com.belvenix.xml.services.SmartClientOperations.TransactionResponse executeTransaction(com.belvenix.xml.services.SmartClientOperations.TransactionRequest data) throws java.rmi.RemoteException {
		TransactionResponse tResponse = new TransactionResponse();

		// The transaction number is copied unchanged into the response.
		tResponse.setTransactionNum(data.getTransactionNum());

		// each WSDL-style request message is converted to a DSRequest and executed
		com.belvenix.xml.services.SmartClientOperations.XMLRequest[] xmlRequests = data.getOperations();

		// Responses keep the request order, so index i answers request i; an empty operations
		// array yields an empty response array.
		com.belvenix.xml.services.SmartClientOperations.XMLResponse[] xmlResponses = new com.belvenix.xml.services.SmartClientOperations.XMLResponse[xmlRequests.length];

		for (int i=0;i<xmlRequests.length;i++) {
			// Passing null keeps each request's own operationType field. A failing operation
			// produces a failure entry, and the operations after it still run.
			xmlResponses[i] = executeXMLRequest(xmlRequests[i], null);
		}
		tResponse.setOperations(xmlResponses);

        return tResponse;
    }

	private final com.belvenix.xml.services.SmartClientOperations.XMLResponse executeXMLRequest(com.belvenix.xml.services.SmartClientOperations.XMLRequest xmlRequest, String operationType) {
		try {
			DSRequest dsReq = xmlRequestToDSRequest(xmlRequest);

			// Without this check, the type already set from the message by xmlRequestToDSRequest
			// would be overwritten with null.
			if (operationType != null) {
				dsReq.setOperationType(operationType);
			}

			DSResponse dsresponse = dsReq.execute();

			return dsResponseToXMLResponse(dsresponse);
		} catch (Exception e) {

			XMLResponse xmlResponse = new XMLResponse();
			xmlResponse.setStatus(StatusCode.STATUS_FAILURE);
			// If serializing the error fails, this single slot stays null, but the response is
			// still returned with STATUS_FAILURE.
			MessageElement[] errorEle  = new MessageElement[1];
			log.error("execution error", e);
			try {
				// e.toString() gives the exception class name plus its message, wrapped in a
				// "data" element.
				errorEle[0] = new MessageElement(XML.collectionsToDOM(e.toString(), "data"));
			} catch (Exception e2) {
				log.error("Can't serialize error message", e2);
			}
			xmlResponse.set_any(errorEle);
			return xmlResponse;
		}
	}

	
	
	private final DSRequest xmlRequestToDSRequest(com.belvenix.xml.services.SmartClientOperations.XMLRequest xmlRequest) throws Exception {
		DSRequest dsReq = new DSRequest();

		// make the config map from the XMLRequest object
		Map configMap = new HashMap();		
		dsReq.setOperationId(xmlRequest.getOperationId());

		Long startRow = xmlRequest.getStartRow();
	
		// Row bounds are set only when the message supplies them, so otherwise the DSRequest keeps
		// its own defaults.
		if (startRow != null)
			dsReq.setStartRow(startRow);

		Long endRow = xmlRequest.getEndRow();

		if (endRow != null)
			dsReq.setEndRow(endRow);
				
		String opType = xmlRequest.getOperationType();		
		// The map keeps the message's value even if executeXMLRequest later forces a different
		// type onto the request.
		dsReq.setOperationType(opType);
		configMap.put("operationType", opType);

		String dataSource = xmlRequest.getDataSource();
		dsReq.setDataSourceName(dataSource);
		configMap.put("dataSource", dataSource);

		String textMatchStyle = xmlRequest.getTextMatchStyle();

		if (textMatchStyle != null) {
			configMap.put("textMatchStyle", textMatchStyle);
		}

		// Get data supplied by SmartClient as a MessageElement 
		MessageElement[] ele = xmlRequest.get_any();
		if (ele != null) {
			// Only the first element of the any content is read, and any further elements are
			// ignored. The same converted records serve as both values and criteria, which lets
			// one payload work for fetch filters and for add or update data.
			MessageElement m = ele[0];
			if (m != null) {			
				Object dsRecord = XML.toDSRecords(m.getAsDOM());
				dsReq.setValues(dsRecord);
				dsReq.setCriteria(dsRecord);

			}
		}
		
		dsReq.setOperationConfig(configMap);
		return dsReq;
	}

	
	private final XMLResponse dsResponseToXMLResponse(DSResponse dsResponse) throws Exception {
		XMLResponse xmlResponse = new XMLResponse();
		// Three known codes map one to one. UNSET maps to success. Any other status leaves
		// responseStatusCode null, so the response status is set to null.
		if (dsResponse.getStatus() != Const.UNSET) {
			int responseStatus = dsResponse.getStatus();			
			StatusCode responseStatusCode = null;
			if (responseStatus == DSResponse.STATUS_SUCCESS) {
				responseStatusCode = StatusCode.STATUS_SUCCESS;
			}

			if (responseStatus == DSResponse.STATUS_FAILURE) {
				responseStatusCode = StatusCode.STATUS_FAILURE;
			}

			if (responseStatus == DSResponse.STATUS_VALIDATION_ERROR) {
				responseStatusCode = StatusCode.STATUS_VALIDATION_ERROR;
			}

			xmlResponse.setStatus(responseStatusCode);
			
		} else {
			xmlResponse.setStatus(StatusCode.STATUS_SUCCESS);
		}

		// Validation errors go into the second any slot (set_any2), kept apart from the data slot.
		if (dsResponse.getStatus() == DSResponse.STATUS_VALIDATION_ERROR) {
			MessageElement[] eleCollection  = new MessageElement[1];
			List errors = dsResponse.getErrors();
			log.warn("Errors: " + DataTools.prettyPrint(errors));
			// The XML string is built only for the log line; the DOM form is what gets sent.
			String errorsAsXML = XML.collectionsToXMLString(errors, "errors");
			log.warn("Errors as XML: " + errorsAsXML);
			eleCollection[0] = new MessageElement(XML.collectionsToDOM(errors, "errors"));			
			xmlResponse.set_any2(eleCollection);
		}

		// Each copy sits in its own try, so if one getter or conversion throws, only that field
		// stays unset and the others are still filled.
		try {
			xmlResponse.setStartRow( new Long(dsResponse.getStartRow()) );
		} catch (Exception e) { }

		try {
			xmlResponse.setEndRow( new Long(dsResponse.getEndRow()) );
		} catch (Exception e) { }

		try {
			xmlResponse.setTotalRows( new Long(dsResponse.getTotalRows()) );
		} catch (Exception e) { }

		try {
			xmlResponse.setInvalidateCache( new Boolean(dsResponse.getInvalidateCache()) );
		} catch (Exception e) { }

		Object dsData = dsResponse.getData();
		
		// Null data yields an empty array rather than null, so the any slot is always set.
		if (dsData != null) {
			MessageElement[] eleCollection  = new MessageElement[1];
			// Logged only; the payload is rebuilt as a DOM below.
			String dataAsXML = XML.collectionsToXMLString(dsData, "data");
			log.warn("dataAsXML: " + dataAsXML);
			eleCollection[0] = new MessageElement(XML.collectionsToDOM(dsData, "data"));			
			xmlResponse.set_any(eleCollection);
		} else {
			MessageElement[] eleCollection  = {};
			xmlResponse.set_any(eleCollection);			
		}
		return xmlResponse;		
	}
	
}
