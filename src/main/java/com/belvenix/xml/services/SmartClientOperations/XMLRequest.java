/*
 * Axis bean for a single operation request. operationId, the paging rows, operationType,
 * dataSource and textMatchStyle map to named SOAP elements. _any holds wildcard child elements
 * such as the <data> record.
 */
package com.belvenix.xml.services.SmartClientOperations;

public class XMLRequest {
    private String operationId;
    private Long startRow;
    private Long endRow;
    private String operationType;
    private String dataSource;
    private String textMatchStyle;
    /**
     * Wildcard content as Axis message elements; the test fills it with a <data> element.
     */
    private org.apache.axis.message.MessageElement[] _any;

    public String getOperationId() { return operationId; }
    public void setOperationId(String operationId) { this.operationId = operationId; }
    public Long getStartRow() { return startRow; }
    public void setStartRow(Long startRow) { this.startRow = startRow; }
    public Long getEndRow() { return endRow; }
    public void setEndRow(Long endRow) { this.endRow = endRow; }
    public String getOperationType() { return operationType; }
    public void setOperationType(String operationType) { this.operationType = operationType; }
    public String getDataSource() { return dataSource; }
    public void setDataSource(String dataSource) { this.dataSource = dataSource; }
    public String getTextMatchStyle() { return textMatchStyle; }
    public void setTextMatchStyle(String textMatchStyle) { this.textMatchStyle = textMatchStyle; }
    public org.apache.axis.message.MessageElement[] get_any() { return _any; }
    public void set_any(org.apache.axis.message.MessageElement[] _any) { this._any = _any; }

    // Axis fills _any only for a class with a type description
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(XMLRequest.class);
    /**
     * Axis finds the type description through this static method, by its name.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() { return typeDesc; }
}
