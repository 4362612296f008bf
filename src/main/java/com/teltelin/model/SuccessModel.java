package com.teltelin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of a server action: "success" and "msg" from the .aspx pages, "Status", "Message"
 * and "_value" from the web API.
 */
public class SuccessModel {

    @SerializedName("success")
    private String success;
    @SerializedName("msg")
    private String msg;
    @SerializedName("Status")
    private String Status;
    @SerializedName("Message")
    private String Message;
    @SerializedName("_value")
    private String _value;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String get_value() {
        return _value;
    }
}
