package com.teltelin.retroapi;

import com.teltelin.model.DashBoardSync;
import com.teltelin.model.GeneNumber;
import com.teltelin.model.GetPrefixModel;
import com.teltelin.model.InvoiceSyncModel;
import com.teltelin.model.ProductSyncMdoel;
import com.teltelin.model.SuccessModel;
import com.teltelin.model.SyncBackNewModel;
import com.teltelin.model.SyncUploadModel;
import com.teltelin.model.TaxResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Web API calls (Retrofit 2). Every call is a form POST to App_Url's web API base (.../webapi/api/)
 * and every answer is JSON with "Status" ("200" on success). Paths and fields:
 * <pre>
 * SignUp            Email, Password, IPAddress, ApiKey
 * LoginBySocial     Email, Password, IPAddress, ApiKey
 * ChangePassword    StoreID, UserID, OldPassword, NewPassword
 * CompanyProfile    StoreID, UserID, StoreName, StoreEmail, Address, State, City, Country, ZipCode,
 *                   WebURL, Phone, StoreLogo, GSTNumber
 * SaveCurrency      StoreID, CurName, CurValue, DecimalToken, ThousandToken, PlaceToken
 * SetDateFormat     StoreID, DateFormat
 * GetPaymentMethod  StoreID
 * SetPaymentMethod  StoreID, PaymentGateway, EmailIDGateway
 * GetPrefix         StoreID
 * SetPrefix         StoreID, InvoicePrefix, InvoiceNextNumber, EstimatePrefix, EstimateNextNumber,
 *                   POPrefix, PONextNumber
 * GetTemplate       StoreID
 * SetTemplate       StoreID, TemplateID
 * TaxAdd            StoreID, TaxID, TaxName, IsTaxInclusive, TaxRateXML
 * SaveUser          EmailId, Password, UserType, StoreUserID, StoreID, UserName, Commission, Active,
 *                   CreatedBy
 * StoreUpdateAuthorize  StoreID, UserID, PlanName, Amount, SubscribeType, CCNo, ExpDate, CVV,
 *                   NameOnCard, Address, City, Zip
 * UserGetDetail     StoreID, UserID
 * GetNextNumber     StoreID, SalesOrderStatus
 * DownloadPdf       SQSyncId, StoreID
 * InsertCustomer    Action, CustID, StoreID, CompanyName, FirstName, Email, Phone, Mobile,
 *                   BillingAddress, BillingCity, BillingState, BillingCountry, BillingZipCode,
 *                   CreatedBy, ModifiedBy, CustomerGST, CompanyID, TermDays
 * CustomerUpDown    StoreID, UserID, DataSyncCustomer
 * CustomerSuccess   StoreID, UserID, CustSuccess
 * ProductUpDown     StoreID, UserID, DataSyncProduct
 * ProductCustomerSuccess  StoreID, UserID, ProdSuccess, CustSuccess
 * SalesUpload       StoreID, UserID, DataSyncSalesQuotes
 * SyncDownloadAll   StoreID, UserID, DeviceUUID
 * DownloadSuccess   StoreID, UserID, UserSuccess, TaxMasterSuccess, TaxRateSuccess, CustSuccess,
 *                   ProdSuccess, SalSuccess, QuoteProdSuccess, SopSuccess
 * DbAllUpload       StoreID, UserID, DataSyncSettings, DataSyncCustomer, DataSyncProduct,
 *                   DataSyncSalesQuotes, DeviceUUID
 * </pre>
 */
public interface ApiRequest {

    @FormUrlEncoded
    @POST("SignUp")
    Call<ResponseBody> signupnew(@Field("Email") String email, @Field("Password") String password,
                                 @Field("IPAddress") String ip, @Field("ApiKey") String apikey);

    @FormUrlEncoded
    @POST("LoginBySocial")
    Call<ResponseBody> loginbysocial(@Field("Email") String email, @Field("Password") String password,
                                     @Field("IPAddress") String ip, @Field("ApiKey") String apikey);

    @FormUrlEncoded
    @POST("ChangePassword")
    Call<ResponseBody> changepasss(@Field("StoreID") String store, @Field("UserID") String userid,
                                   @Field("OldPassword") String oldpass, @Field("NewPassword") String newpass);

    @FormUrlEncoded
    @POST("CompanyProfile")
    Call<ResponseBody> coprofileupdate(@Field("StoreID") String store, @Field("UserID") String userid,
                                       @Field("StoreName") String companyname, @Field("StoreEmail") String storeemail,
                                       @Field("Address") String street, @Field("State") String state,
                                       @Field("City") String city, @Field("Country") String country,
                                       @Field("ZipCode") String zip, @Field("WebURL") String weburl,
                                       @Field("Phone") String phone, @Field("StoreLogo") String logo,
                                       @Field("GSTNumber") String gstnumber);

    @FormUrlEncoded
    @POST("SaveCurrency")
    Call<ResponseBody> setcurrency(@Field("StoreID") String store, @Field("CurName") String curname,
                                   @Field("CurValue") String curval, @Field("DecimalToken") String decimal,
                                   @Field("ThousandToken") String thoushand, @Field("PlaceToken") String place);

    @FormUrlEncoded
    @POST("SetDateFormat")
    Call<ResponseBody> setdateformat(@Field("StoreID") String store, @Field("DateFormat") String dateFormat);

    @FormUrlEncoded
    @POST("GetPaymentMethod")
    Call<ResponseBody> getpaymethod(@Field("StoreID") String store);

    @FormUrlEncoded
    @POST("SetPaymentMethod")
    Call<ResponseBody> setpayMethod(@Field("StoreID") String store, @Field("PaymentGateway") String paymentgateway,
                                    @Field("EmailIDGateway") String emailid);

    @FormUrlEncoded
    @POST("GetPrefix")
    Call<GetPrefixModel> getprefix(@Field("StoreID") String store);

    @FormUrlEncoded
    @POST("SetPrefix")
    Call<ResponseBody> setPrefix(@Field("StoreID") String store, @Field("InvoicePrefix") String invprefix,
                                 @Field("InvoiceNextNumber") String invnext, @Field("EstimatePrefix") String estprefix,
                                 @Field("EstimateNextNumber") String estnext, @Field("POPrefix") String poPrefix,
                                 @Field("PONextNumber") String poNextNumber);

    @FormUrlEncoded
    @POST("GetTemplate")
    Call<ResponseBody> getTemplate(@Field("StoreID") String store);

    @FormUrlEncoded
    @POST("SetTemplate")
    Call<ResponseBody> setTemplate(@Field("StoreID") String store, @Field("TemplateID") String tempid);

    @FormUrlEncoded
    @POST("TaxAdd")
    Call<TaxResponse> taxAdd(@Field("StoreID") String store, @Field("TaxID") String taxid,
                             @Field("TaxName") String taxName, @Field("IsTaxInclusive") String istaxInc,
                             @Field("TaxRateXML") String taxRateXml);

    @FormUrlEncoded
    @POST("SaveUser")
    Call<ResponseBody> addUser(@Field("EmailId") String email, @Field("Password") String password,
                               @Field("UserType") String usertype, @Field("StoreUserID") String webUserId,
                               @Field("StoreID") String store, @Field("UserName") String username,
                               @Field("Commission") String commission, @Field("Active") String actstatus,
                               @Field("CreatedBy") String userid);

    @FormUrlEncoded
    @POST("StoreUpdateAuthorize")
    Call<ResponseBody> storeupdateAuthorize(@Field("StoreID") String store, @Field("UserID") String userid,
                                            @Field("PlanName") String plan, @Field("Amount") String amount,
                                            @Field("SubscribeType") String subscribeType, @Field("CCNo") String cardNumber,
                                            @Field("ExpDate") String expDate, @Field("CVV") String cvv,
                                            @Field("NameOnCard") String nameOnCard, @Field("Address") String address,
                                            @Field("City") String city, @Field("Zip") String zip);

    @FormUrlEncoded
    @POST("UserGetDetail")
    Call<DashBoardSync> usergetdetail(@Field("StoreID") String store, @Field("UserID") String userid);

    @FormUrlEncoded
    @POST("GetNextNumber")
    Call<GeneNumber> getNestNum(@Field("StoreID") String store, @Field("SalesOrderStatus") String salesOrderStatus);

    @FormUrlEncoded
    @POST("DownloadPdf")
    Call<ResponseBody> downloadpdf(@Field("SQSyncId") String sqSyncId, @Field("StoreID") String store);

    @FormUrlEncoded
    @POST("InsertCustomer")
    Call<SuccessModel> insertcustomer(@Field("Action") String action, @Field("CustID") String custid,
                                      @Field("StoreID") String store, @Field("CompanyName") String companyname,
                                      @Field("FirstName") String firstname, @Field("Email") String email,
                                      @Field("Phone") String phone, @Field("Mobile") String mobile,
                                      @Field("BillingAddress") String billadd, @Field("BillingCity") String billcity,
                                      @Field("BillingState") String billstate, @Field("BillingCountry") String billcountry,
                                      @Field("BillingZipCode") String billzip, @Field("CreatedBy") String createdBy,
                                      @Field("ModifiedBy") String modifiedBy, @Field("CustomerGST") String customerGST,
                                      @Field("CompanyID") String companyid, @Field("TermDays") String termDays);

    @FormUrlEncoded
    @POST("CustomerUpDown")
    Call<ResponseBody> cutomerupldown(@Field("StoreID") String store, @Field("UserID") String userid,
                                      @Field("DataSyncCustomer") String dataSyncCustomer);

    @FormUrlEncoded
    @POST("CustomerSuccess")
    Call<ResponseBody> cutomersuccess(@Field("StoreID") String store, @Field("UserID") String userid,
                                      @Field("CustSuccess") String custSuccess);

    @FormUrlEncoded
    @POST("ProductUpDown")
    Call<ProductSyncMdoel> proUpDown(@Field("StoreID") String store, @Field("UserID") String userid,
                                     @Field("DataSyncProduct") String dataSyncProduct);

    @FormUrlEncoded
    @POST("ProductCustomerSuccess")
    Call<ResponseBody> procusuccess(@Field("StoreID") String store, @Field("UserID") String userid,
                                    @Field("ProdSuccess") String prodSuccess, @Field("CustSuccess") String custSuccess);

    @FormUrlEncoded
    @POST("SalesUpload")
    Call<InvoiceSyncModel> salesupload(@Field("StoreID") String store, @Field("UserID") String userid,
                                       @Field("DataSyncSalesQuotes") String dataSyncSalesQuotes);

    @FormUrlEncoded
    @POST("SyncDownloadAll")
    Call<SyncBackNewModel> syncDownloadAll(@Field("StoreID") String store, @Field("UserID") String userid,
                                           @Field("DeviceUUID") String deviceUUID);

    @FormUrlEncoded
    @POST("DownloadSuccess")
    Call<ResponseBody> downloadsuccess(@Field("StoreID") String store, @Field("UserID") String userid,
                                       @Field("UserSuccess") String userSuccess, @Field("TaxMasterSuccess") String taxmasterSuccess,
                                       @Field("TaxRateSuccess") String taxRateSuccess, @Field("CustSuccess") String custSuccess,
                                       @Field("ProdSuccess") String prodSuccess, @Field("SalSuccess") String salSuccess,
                                       @Field("QuoteProdSuccess") String quoteProdSuccess, @Field("SopSuccess") String sopSuccess);

    @FormUrlEncoded
    @POST("DbAllUpload")
    Call<SyncUploadModel> dballupload(@Field("StoreID") String store, @Field("UserID") String userid,
                                      @Field("DataSyncSettings") String dataSyncSettings,
                                      @Field("DataSyncCustomer") String dataSyncCustomer,
                                      @Field("DataSyncProduct") String dataSyncProduct,
                                      @Field("DataSyncSalesQuotes") String dataSyncSalesQuotes,
                                      @Field("DeviceUUID") String deviceUUID);
}
