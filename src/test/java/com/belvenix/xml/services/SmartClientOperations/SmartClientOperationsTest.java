/*
 * Drives the SmartClientOperations service end to end. soap() wraps an operation request in a SOAP
 * envelope, runs it through an in-process AxisServer and returns the reply as text, which the
 * tests check by substring or regex. The tests need an items table in the configured database with
 * a generated id, a required name and a price stored to two decimals. They expect each added name
 * to be new to the table.
 */
package com.belvenix.xml.services.SmartClientOperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvenix.xml.XML;

import java.util.Map;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.MessageElement;
import org.apache.axis.server.AxisServer;
import org.junit.Test;

public class SmartClientOperationsTest {

	/**
	 * Built once from the deployment descriptor, whose path is relative to the working directory,
	 * and shared by every test.
	 */
	static private AxisServer server = new AxisServer(new FileProvider("src/main/webapp/WEB-INF/server-config.wsdd"));

	/**
	 * data is raw XML placed after <dataSource>, so callers pass ready-made elements such as
	 * <data> or <startRow>; the request element is named operation plus Request.
	 */
	static String soap(String operation, String dataSource, String data) throws Exception {
		MessageContext mc = new MessageContext(server);
		mc.setRequestMessage(new Message("<Envelope xmlns='http://schemas.xmlsoap.org/soap/envelope/'><Body><" + operation
			+ "Request xmlns='urn:operations.smartclient.com'><dataSource>" + dataSource + "</dataSource>" + data + "</" + operation + "Request></Body></Envelope>"));
		mc.setTargetService("SmartClientOperations");
		server.invoke(mc);
		return mc.getResponseMessage().getSOAPPartAsString();
	}

	// adds a record and answers its generated id
	static String add(String name) throws Exception {
		String answer = soap("add", "items", "<data><name>" + name + "</name><price>2.5</price></data>");
		assertTrue(answer, answer.contains("<status>STATUS_SUCCESS</status>") && answer.contains("<name>" + name + "</name>"));
		// Takes the digits of the first <id> in the reply's data; if nothing matches, replaceAll
		// returns the whole reply unchanged.
		return answer.replaceAll("(?s).*<data xmlns=\"\"><id>(\\d+)</id>.*", "$1");
	}

	@Test
	public void fetchFindsByCriteria() throws Exception {
		String id = add("Fetched pen");
		String answer = soap("fetch", "items", "<data><name>Fetched pen</name></data>");
		// The price sent as 2.5 comes back as 2.50 from the stored column.
		assertTrue(answer, answer.contains("<totalRows>1</totalRows><data xmlns=\"\"><record><id>" + id + "</id><name>Fetched pen</name><price>2.50</price></record></data>"));
	}

	@Test
	public void updateChangesTheRecord() throws Exception {
		String id = add("Old pen");
		// Only id and price are sent, and the answer shows the name kept.
		String answer = soap("update", "items", "<data><id>" + id + "</id><price>3</price></data>");
		assertTrue(answer, answer.contains("<data xmlns=\"\"><id>" + id + "</id><name>Old pen</name><price>3.00</price></data>"));
	}

	@Test
	public void removeDeletesTheRecord() throws Exception {
		String id = add("Gone pen");
		assertTrue(soap("remove", "items", "<data><id>" + id + "</id></data>").contains("<name>Gone pen</name>"));
		assertTrue(soap("fetch", "items", "<data><id>" + id + "</id></data>").contains("<totalRows>0</totalRows>"));
	}

	@Test
	public void fetchMatchesTextByPartAndPages() throws Exception {
		for (int i = 0; i < 3; i++) add("Blue_ink " + i);
		// Each row gives a style, a name criterion and the expected totalRows against Blue_ink 0
		// to 2: exact ink finds 0, substring ink 3, startsWith ink 0, startsWith Blue% 0 because %
		// is escaped, and startsWith Blue_ink 3 with _ matched literally.
		String[][] fetches = { { "exact", "ink", "0" }, { "substring", "ink", "3" }, { "startsWith", "ink", "0" }, { "startsWith", "Blue%", "0" }, { "startsWith", "Blue_ink", "3" } };
		String answer = "";
		for (String[] fetch : fetches) {
			// Rows 1 to 2 select one row, but totalRows still counts every match.
			answer = soap("fetch", "items", "<startRow>1</startRow><endRow>2</endRow><textMatchStyle>" + fetch[0] + "</textMatchStyle><data><name>" + fetch[1] + "</name></data>");
			assertTrue(answer, answer.contains("<totalRows>" + fetch[2] + "</totalRows>"));
		}
		// the last page: the second of the three
		assertTrue(answer, answer.matches("(?s).*<endRow>2</endRow>.*<startRow>1</startRow>.*<data xmlns=\"\"><record><id>\\d+</id><name>Blue_ink 1</name><price>2.50</price></record></data>.*"));
	}

	@Test
	public void mistakesAnswerFailureOrValidationError() throws Exception {
		String answer = soap("fetch", "nothing", "");
		assertTrue(answer, answer.contains("<status>STATUS_FAILURE</status>") && answer.contains("Unknown data source: nothing</data>"));
		// An add without a name fails the NOT NULL check before any SQL runs.
		answer = soap("add", "items", "<data><price>1</price></data>");
		assertTrue(answer, answer.contains("<status>STATUS_VALIDATION_ERROR</status>"));
		assertTrue(answer, answer.contains("<errors xmlns=\"\"><record><name>Field is required</name></record></errors>"));
	}

	@Test
	public void transactionAnswersEachRequestInOrder() throws Exception {
		TransactionRequest transaction = new TransactionRequest();
		transaction.setTransactionNum(7L);
		transaction.setOperations(new XMLRequest[] { request("add"), request("fetch") });
		// Calls the binding directly, without SOAP; the fetch finds the row added earlier in the
		// same transaction.
		TransactionResponse response = new SmartClientOperationsBindingImpl().executeTransaction(transaction);
		assertEquals(Long.valueOf(7), response.getTransactionNum());
		assertTrue(response.getOperations()[0].get_any()[0].toString().contains("<name>Transaction pen</name>"));
		assertEquals(Long.valueOf(1), response.getOperations()[1].getTotalRows());
	}

	static XMLRequest request(String operationType) throws Exception {
		XMLRequest request = new XMLRequest();
		request.setOperationType(operationType);
		request.setDataSource("items");
		// Wraps the DOM element <data><name>Transaction pen</name></data> as the request's
		// wildcard content.
		request.set_any(new MessageElement[] { new MessageElement(XML.collectionsToDOM(Map.of("name", "Transaction pen"), "data")) });
		return request;
	}
}
