/*
 * A serializable holder for two strings, B_URL and B_URL_TEST, and a list of Client records. Each
 * field is read and written only through its own getter and setter, with no checks, so a field
 * stays null until it is set.
 */
package ai.examroom.auth.ActivitySplash.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseUrl implements Serializable {
    private String B_URL;

    public String getB_URL() {
        return B_URL;
    }

    public void setB_URL(String b_URL) {
        B_URL = b_URL;
    }

    private String B_URL_TEST;

    public String getB_URL_TEST() {
        return B_URL_TEST;
    }

    public void setB_URL_TEST(String b_URL_TEST) {
        B_URL_TEST = b_URL_TEST;
    }

    /**
     * getClient returns this same list and does not copy it, so a caller that changes the list
     * changes this object.
     */
    private ArrayList<Client> Client;

    public ArrayList<ai.examroom.auth.ActivitySplash.Model.Client> getClient() {
        return Client;
    }

    public void setClient(ArrayList<ai.examroom.auth.ActivitySplash.Model.Client> client) {
        Client = client;
    }
}
