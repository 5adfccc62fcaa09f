package com.belvenix.xml.services.SmartClientOperations;

// Axis enumeration: EnumSerializer writes toString(), EnumDeserializer reads with fromString()
public class StatusCode {
    /**
     * Each constant is the single instance for its name, and fromString returns these same
     * objects.
     */
    public static final StatusCode STATUS_SUCCESS = new StatusCode("STATUS_SUCCESS");
    public static final StatusCode STATUS_FAILURE = new StatusCode("STATUS_FAILURE");
    public static final StatusCode STATUS_VALIDATION_ERROR = new StatusCode("STATUS_VALIDATION_ERROR");

    private String value;

    private StatusCode(String value) { this.value = value; }

    // each value is the name of its constant
    public static StatusCode fromString(String value) throws Exception {
        // An unknown name throws NoSuchFieldException instead of returning null.
        return (StatusCode)StatusCode.class.getField(value).get(null);
    }

    public String toString() { return value; }
}
