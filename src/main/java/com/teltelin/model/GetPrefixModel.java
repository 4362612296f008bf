/*
 * Holds a status and a list of prefix entries, each giving a prefix and a next number for the Inv,
 * Est and PO series, all as Strings. Gson annotations bind the JSON keys of each entry. The list
 * field has no @SerializedName, so under Gson's default naming its key is List.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPrefixModel {

    @SerializedName("Status")
    private String Status;

    /**
     * List here means the inner class below, not java.util.List, because that inner class shadows
     * the name throughout this file.
     */
    @Expose
    ArrayList<List> List;

    /**
     * Sets only Status; the list stays null until setList runs, so getList can return null.
     */
    public GetPrefixModel(String status )
    {
        this.Status=status;
    }

    /**
     * The fully qualified inner-class name keeps the return type from being read as
     * java.util.List.
     */
    public ArrayList<com.teltelin.model.GetPrefixModel.List> getList() {
        return List;
    }

    public void setList(ArrayList<com.teltelin.model.GetPrefixModel.List> list) {
        List = list;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatus() {
        return Status;
    }
    /**
     * A non-static inner class, so constructing one in code requires an enclosing GetPrefixModel
     * instance.
     */
    public class List{

        @Expose
        @SerializedName("InvPrefix")
        private String InvPrefix;
        @Expose
        @SerializedName("InvNextNumber")
        private String InvNextNumber;

        @Expose
        @SerializedName("EstPrefix")
        private String EstPrefix;
        @Expose
        @SerializedName("EstNextNumber")
        private String EstNextNumber;

        @Expose
        @SerializedName("POPrefix")
        private String POPrefix;
        @Expose
        @SerializedName("PONextNumber")
        private String PONextNumber;

        public List()
        {

        }

        public String getInvPrefix() {
            return InvPrefix;
        }

        public void setInvPrefix(String invPrefix) {
            InvPrefix = invPrefix;
        }

        public String getInvNextNumber() {
            return InvNextNumber;
        }

        public void setInvNextNumber(String invNextNumber) {
            InvNextNumber = invNextNumber;
        }

        public String getEstPrefix() {
            return EstPrefix;
        }

        public void setEstPrefix(String estPrefix) {
            EstPrefix = estPrefix;
        }

        public String getEstNextNumber() {
            return EstNextNumber;
        }

        public void setEstNextNumber(String estNextNumber) {
            EstNextNumber = estNextNumber;
        }

        public String getPOPrefix() {
            return POPrefix;
        }

        public void setPOPrefix(String POPrefix) {
            this.POPrefix = POPrefix;
        }

        public String getPONextNumber() {
            return PONextNumber;
        }

        public void setPONextNumber(String PONextNumber) {
            this.PONextNumber = PONextNumber;
        }






    }
}
