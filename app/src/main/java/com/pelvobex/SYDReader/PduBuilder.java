/*
 * Mutable holder for the head fields of an outgoing frame and its PduFields; it does no encoding
 * itself.
 */
package com.pelvobex.SYDReader;

/** The head of an outgoing frame (hex text: node, reserve, session, version) and its data units. */
public class PduBuilder {
    /**
     * nodeId starts as "00" and the rest as empty strings. Only setReserve turns null into "", and
     * the other setters store null as given.
     */
    private String nodeId = "00", reserve = "", sessionId = "", version = "";
    private PduFields fields = new PduFields();

    public void setReserve(String reserve) { this.reserve = reserve == null ? "" : reserve; }
    public String getReserve() { return reserve; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSessionId() { return sessionId; }
    public void setVersion(String version) { this.version = version; }
    public String getVersion() { return version; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    public String getNodeId() { return nodeId; }
    public void setFields(PduFields fields) { this.fields = fields; }
    public PduFields getFields() { return fields; }
}
