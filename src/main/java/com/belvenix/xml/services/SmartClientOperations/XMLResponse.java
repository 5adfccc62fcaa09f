/*
 * Axis bean for one operation's SOAP answer. It holds the status as a StatusCode, paging counts, a
 * cache flag, and wildcard content in two arrays: _any for data and _any2 for errors. get_any
 * presents both arrays as one for serialization.
 */
package com.belvenix.xml.services.SmartClientOperations;

public class XMLResponse {
    private StatusCode status;
    private Long startRow;
    private Long endRow;
    private Long totalRows;
    private Boolean invalidateCache;
    /**
     * Both arrays start empty, so get_any can concatenate them when only one has been set.
     */
    private org.apache.axis.message.MessageElement[] _any = {};
    private org.apache.axis.message.MessageElement[] _any2 = {};

    public StatusCode getStatus() { return status; }
    public void setStatus(StatusCode status) { this.status = status; }
    public Long getStartRow() { return startRow; }
    public void setStartRow(Long startRow) { this.startRow = startRow; }
    public Long getEndRow() { return endRow; }
    public void setEndRow(Long endRow) { this.endRow = endRow; }
    public Long getTotalRows() { return totalRows; }
    public void setTotalRows(Long totalRows) { this.totalRows = totalRows; }
    public Boolean getInvalidateCache() { return invalidateCache; }
    public void setInvalidateCache(Boolean invalidateCache) { this.invalidateCache = invalidateCache; }
    public void set_any(org.apache.axis.message.MessageElement[] _any) { this._any = _any; }
    // Axis writes only _any inline, so the <errors> element of _any2 goes out after the data
    public void set_any2(org.apache.axis.message.MessageElement[] _any2) { this._any2 = _any2; }
    /**
     * Builds a new array on each call, with _any's elements first, so replacing entries in the
     * result leaves the stored arrays unchanged.
     */
    public org.apache.axis.message.MessageElement[] get_any() {
        return java.util.stream.Stream.concat(java.util.Arrays.stream(_any), java.util.Arrays.stream(_any2)).toArray(org.apache.axis.message.MessageElement[]::new);
    }

    // without a type description Axis drops _any
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(XMLResponse.class);
    public static org.apache.axis.description.TypeDesc getTypeDesc() { return typeDesc; }
}
