/*
 * Runs one fetch, add, update or remove as a single SQL statement on a named table, after checking
 * the request against the table's JDBC metadata. Setters fill the request. execute() then reads
 * the columns, NOT NULL rules and primary keys, rejects unknown tables and columns, and binds
 * every value as a parameter. It returns the rows the statement yields in a DSResponse, and pages
 * fetch results in memory.
 */
package com.belvenix.datasource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

// runs one operation on a data source, a table of the database in datasource.properties
public class DSRequest {

	private String operationId;
	private String operationType;
	private String dataSourceName;
	private Long startRow;
	private Long endRow;
	private Object values;
	private Object criteria;
	private Map operationConfig = Map.of();

	public void setOperationId(String operationId) { this.operationId = operationId; }

	public void setOperationType(String operationType) { this.operationType = operationType; }

	public void setDataSourceName(String dataSourceName) { this.dataSourceName = dataSourceName; }

	public void setStartRow(Long startRow) { this.startRow = startRow; }

	public void setEndRow(Long endRow) { this.endRow = endRow; }

	public void setValues(Object values) { this.values = values; }

	public void setCriteria(Object criteria) { this.criteria = criteria; }

	public void setOperationConfig(Map operationConfig) { this.operationConfig = operationConfig; }

	public DSResponse execute() throws Exception {
		DSResponse response = new DSResponse();
		// Fetch and remove read their columns from criteria, add and update from values; any other
		// type reads values and is rejected further down.
		Object given = "fetch".equals(operationType) || "remove".equals(operationType) ? criteria : values;
		Map record = given == null ? Map.of() : (Map)given;
		try (Connection conn = DriverManager.getConnection(ResourceBundle.getBundle("datasource").getString("url"))) {
			// the table's columns and primary key as the database's metadata names them
			Set columns = new TreeSet(), text = new TreeSet(), keys = new TreeSet();
			List errors = new ArrayList();
			// The table name goes in as a JDBC pattern, where _ and % are wildcards, so other
			// tables' columns can come back; the next line keeps exact matches only.
			try (ResultSet rs = conn.getMetaData().getColumns(null, conn.getSchema(), dataSourceName, null)) {
				while (rs.next()) {
					if (!rs.getString("TABLE_NAME").equals(dataSourceName)) continue;
					String column = rs.getString("COLUMN_NAME");
					columns.add(column);
					if (Set.of(Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.CLOB).contains(rs.getInt("DATA_TYPE"))) text.add(column);
					// an add must give each NOT NULL column that has no default
					if ("add".equals(operationType) && record.get(column) == null && "NO".equals(rs.getString("IS_NULLABLE")) && rs.getString("COLUMN_DEF") == null && !"YES".equals(rs.getString("IS_AUTOINCREMENT"))) {
						errors.add(Map.of(column, "Field is required"));
					}
				}
			}
			// No columns means no such table in the current schema, and this failure comes before
			// any validation error.
			if (columns.isEmpty()) throw new Exception("Unknown data source: " + dataSourceName);
			try (ResultSet rs = conn.getMetaData().getPrimaryKeys(null, conn.getSchema(), dataSourceName)) {
				while (rs.next()) keys.add(rs.getString("COLUMN_NAME"));
			}
			// Every requested column must be one the metadata listed, so each name quoted into the
			// SQL comes from the table itself.
			for (Object column : record.keySet()) {
				if (!columns.contains(column)) throw new Exception("Unknown column: " + column);
			}
			String table = quote(dataSourceName), sql;
			List params = new ArrayList();
			if ("fetch".equals(operationType)) {
				sql = "SELECT * FROM " + table + where(record, record.keySet(), text, params);
			} else if ("add".equals(operationType)) {
				if (!errors.isEmpty()) {
					response.status = DSResponse.STATUS_VALIDATION_ERROR;
					response.errors = errors;
					return response;
				}
				// Values go in the map's own key order, which both join calls also follow, so each
				// ? gets its column's value.
				params.addAll(record.values());
				// FINAL TABLE makes the INSERT return the inserted row, with generated keys and
				// defaults filled in.
				sql = "SELECT * FROM FINAL TABLE (INSERT INTO " + table + " (" + join(record.keySet(), "%s") + ") VALUES (" + join(record.keySet(), "?") + "))";
			} else if ("update".equals(operationType)) {
				Map changes = new LinkedHashMap(record);
				changes.keySet().removeAll(keys);
				// SET values come first and where() appends the key values after them, matching
				// the order of the ? marks.
				params.addAll(changes.values());
				sql = "SELECT * FROM FINAL TABLE (UPDATE " + table + " SET " + join(changes.keySet(), "%s = ?") + where(record, keys, null, params) + ")";
			} else if ("remove".equals(operationType)) {
				sql = "SELECT * FROM OLD TABLE (DELETE FROM " + table + where(record, keys, null, params) + ")";
			} else {
				throw new Exception("Unknown operation type: " + operationType);
			}
			List records = new ArrayList();
			try (PreparedStatement statement = conn.prepareStatement(sql)) {
				for (int i = 0; i < params.size(); i++) statement.setObject(i + 1, params.get(i));
				ResultSet rs = statement.executeQuery();
				while (rs.next()) {
					Map row = new LinkedHashMap();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
					records.add(row);
				}
			}
			response.status = DSResponse.STATUS_SUCCESS;
			if ("fetch".equals(operationType)) {
				// rows startRow up to, not including, endRow
				int from = (int)Math.min(startRow == null ? 0 : startRow, records.size());
				int to = (int)Math.max(from, Math.min(endRow == null ? records.size() : endRow, records.size()));
				response.data = records.subList(from, to);
				response.startRow = (long)from;
				response.endRow = (long)to;
				response.totalRows = (long)records.size();
			} else if (!records.isEmpty()) {
				response.data = records.get(0);
			}
		}
		return response;
	}

	// " WHERE a = ? AND b LIKE ?" (text by part as textMatchStyle asks); text null: by the whole primary key
	private String where(Map record, Collection columns, Set text, List params) throws Exception {
		// A null style, or any style other than substring or startsWith, means matching by
		// equality.
		String style = (String)operationConfig.get("textMatchStyle"), sql = "";
		if (text == null && columns.isEmpty()) throw new Exception("No primary key: " + dataSourceName);
		for (Object column : columns) {
			Object value = record.get(column);
			if (value == null) throw new Exception("Missing primary key: " + column);
			boolean part = text != null && text.contains(column) && ("substring".equals(style) || "startsWith".equals(style));
			sql += (sql.isEmpty() ? " WHERE " : " AND ") + quote(column) + (part ? " LIKE ?" : " = ?");
			// Backslash, % and _ in the value get a backslash so LIKE reads them literally;
			// substring adds a leading %, and both styles add a trailing one, e.g. startsWith
			// Blue_ink becomes Blue\_ink%.
			params.add(part ? ("substring".equals(style) ? "%" : "") + value.toString().replaceAll("[\\\\%_]", "\\\\$0") + "%" : value);
		}
		return sql;
	}

	/**
	 * For example, the format %s = ? over name and price gives "name" = ?, "price" = ?, and the
	 * format ? gives one placeholder per column.
	 */
	static private String join(Collection columns, String format) {
		List parts = new ArrayList();
		for (Object column : columns) parts.add(String.format(format, quote(column)));
		return String.join(", ", parts);
	}

	static private String quote(Object name) {
		return "\"" + name + "\"";
	}
}
