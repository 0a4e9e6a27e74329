package de.lanritro.integration.adapter.core;

/**
 * The status of an adapter's last operation; the host creates it and hands it to init.
 */
public class Status {

    private static final String OK = "OK";
    private static final String ERROR = "ERROR";
    private static final String TIMEOUT_EXCEEDED = "TIMEOUT_EXCEEDED";

    private String status = OK;

    public String getStatus() {
        return status;
    }

    public boolean isOk() {
        return OK.equals(status);
    }

    public boolean isError() {
        return ERROR.equals(status);
    }

    public boolean isTimeoutExceed() {
        return TIMEOUT_EXCEEDED.equals(status);
    }

    public void setOk() {
        status = OK;
    }

    public void setError() {
        status = ERROR;
    }

    public void setTimeoutExceed() {
        status = TIMEOUT_EXCEEDED;
    }
}
