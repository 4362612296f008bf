/*
 * Holds a plan-list reply read with Gson: a status string and a list of plan entries, each giving
 * an ID, name, time, price, Indian price and user limit as strings. The status constructor leaves
 * the list null, so getList returns null until setList runs or Gson fills it from the JSON.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppPlanModel {
    @SerializedName("Status")
    private String Status;
    @Expose
    List<ObjectListArray> List;

    public AppPlanModel(String status) {
        Status = status;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<ObjectListArray> getList() {
        return List;
    }

    public void setList(List<ObjectListArray> list) {
        List = list;
    }

    /**
     * Non-static, so an entry created in Java code needs an enclosing AppPlanModel instance.
     */
    public class ObjectListArray {
        public String getIndianPrice() {
            return IndianPrice;
        }

        public void setIndianPrice(String indianPrice) {
            IndianPrice = indianPrice;
        }

        @Expose
        @SerializedName("IndianPrice")
        private String IndianPrice;
        @Expose
        @SerializedName("PlanID")
        private String PlanID;
        @Expose
        @SerializedName("PlanName")
        private String PlanName;
        @Expose
        @SerializedName("PlanTime")
        private String PlanTime;
        @Expose
        @SerializedName("Price")
        private String Price;
        @Expose
        @SerializedName("UserLimit")
        private String UserLimit;


        public String getPlanID() {
            return PlanID;
        }

        public void setPlanID(String planID) {
            PlanID = planID;
        }

        public String getPlanName() {
            return PlanName;
        }

        public void setPlanName(String planName) {
            PlanName = planName;
        }

        public String getPlanTime() {
            return PlanTime;
        }

        public void setPlanTime(String planTime) {
            PlanTime = planTime;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getUserLimit() {
            return UserLimit;
        }

        public void setUserLimit(String userLimit) {
            UserLimit = userLimit;
        }
    }
}
