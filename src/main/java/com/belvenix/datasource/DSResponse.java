/*
 * Carries what DSRequest.execute() produced: a status code, validation errors, data (a row list
 * for fetch, one row map otherwise) and paging counts, written directly by the package and read
 * through getters.
 */
package com.belvenix.datasource;

import com.belvenix.base.Const;

import java.util.List;

public class DSResponse {

	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAILURE = 1;
	public static final int STATUS_VALIDATION_ERROR = 2;

	// set by DSRequest.execute()
	int status = Const.UNSET;
	List errors;
	Object data;
	Long startRow;
	Long endRow;
	Long totalRows;
	Boolean invalidateCache;

	public int getStatus() { return status; }

	public List getErrors() { return errors; }

	public Object getData() { return data; }

	public Long getStartRow() { return startRow; }

	public Long getEndRow() { return endRow; }

	public Long getTotalRows() { return totalRows; }

	public Boolean getInvalidateCache() { return invalidateCache; }
}
