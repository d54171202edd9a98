/*
 * Holds three string values named session id, API key and token as a plain bean. It implements
 * Serializable, so an instance can be put into an Intent or Bundle extra.
 */
package ai.examroom.auth.ActivityScanQRCode.Model;

import java.io.Serializable;

public class QRData implements Serializable {

    private String SESSION_ID;
    private String API_KEY;
    private String TOKEN;

    public String getSESSION_ID() { return SESSION_ID; }

    public void setSESSION_ID(String SESSION_ID) { this.SESSION_ID = SESSION_ID; }

    public String getAPI_KEY() { return API_KEY; }

    public void setAPI_KEY(String API_KEY) { this.API_KEY = API_KEY; }

    public String getTOKEN() { return TOKEN; }

    public void setTOKEN(String TOKEN) { this.TOKEN = TOKEN; }
}
