/*
 * Holds a reply with a status, a message and a list of ObjectListArray entries, each carrying
 * NextNumber and TermDesc strings. Gson annotations bind the JSON keys Status, Message, NextNumber
 * and TermDesc to their fields. The list field has no @SerializedName, so under Gson's default
 * naming its key is _object.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneNumber {

    @SerializedName("Status")
    private String Status;
    @SerializedName("Message")
    private String Message;
    @Expose
    List<ObjectListArray> _object;

    public List<ObjectListArray> get_object() {
        return _object;
    }

    public void set_object(List<ObjectListArray> _object) {
        this._object = _object;
    }

    /**
     * The only constructor sets Status alone; Message and the list stay null until their setters
     * run.
     */
    public GeneNumber(String status) {
        this.Status = status;
    }



    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * A non-static inner class, so creating one in code requires an enclosing GeneNumber instance.
     */
    public class ObjectListArray {

        @Expose
        @SerializedName("NextNumber")
        private String NextNumber;
        @Expose
        @SerializedName("TermDesc")
        private String TermDesc;

        public ObjectListArray()
        {
        }

        public String getNextNumber() {
            return NextNumber;
        }

        public void setNextNumber(String nextNumber) {
            NextNumber = nextNumber;
        }

        public String getTermDesc() {
            return TermDesc;
        }

        public void setTermDesc(String termDesc) {
            TermDesc = termDesc;
        }
    }
}
