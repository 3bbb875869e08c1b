package app.api;

import com.ft.net.base.BaseResponse;
import com.ft.net.bean.request.RegisterRequest;
import com.ft.net.bean.response.AppInitInfo;
import com.ft.pdf.bean.OrderStatusRequest;
import com.ft.pdf.bean.PDF2WordAddFile;
import com.ft.pdf.bean.PDFToken;
import com.ft.pdf.bean.PolicyProtocol;
import com.ft.pdf.bean.VipPayResponse;
import com.ft.pdf.bean.request.AliTranslateRequest;
import com.ft.pdf.bean.request.LoginPhoneRequest;
import com.ft.pdf.bean.request.LoginWXRequest;
import com.ft.pdf.bean.request.UploadAdDataRequest;
import com.ft.pdf.bean.response.AliTranslateResult;
import com.ft.pdf.bean.response.ConverseProgressResponse;
import com.ft.pdf.bean.response.OcrDetection;
import com.ft.pdf.bean.response.Pdf2WordResponse;
import com.ft.pdf.bean.response.Pic2PDFRequest;
import com.ft.pdf.bean.response.QiNiuToken;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.bean.response.VipProduct;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PdfApiService {
    /**
     * 设备注册接口
     * @return 用户信息的Observable
     */
    @POST("api/scan/device")
    Observable<BaseResponse<UserInfo>> registerDevice();

    /**
     * 获取用户中心信息接口
     * @param request 用户中心请求数据
     * @return 用户信息的Observable
     */
    @POST("api/scan/center")
    Observable<BaseResponse<UserInfo>> getUserCenter(@Body RegisterRequest request);

    /**
     * 广告激励接口
     * @param isNewDev 是否为新设备
     * @return 用户信息的Observable
     */
    @FormUrlEncoded
    @POST("api/scan/adinspire")
    Observable<BaseResponse<UserInfo>> getAdInspire(@Field("is_newdev") int isNewDev);

    /**
     * 获取VIP用户信息接口
     * @return 用户信息的Observable
     */
    @POST("api/scan/vipop")
    Observable<BaseResponse<UserInfo>> getVipUserInfo();

    /**
     * 获取初始化信息接口
     * 用于获取应用启动时需要的配置和初始化数据
     * @return 初始化信息的Observable，响应为AppInitInfo对象
     */
    @GET("api/initinfo")
    Observable<BaseResponse<AppInitInfo>> getAppInitInfo();

    /**
     * 获取QiNiu上传Token接口
     * 用于获取七牛云存储的上传凭证
     * @param overwrite 是否覆盖
     * @return QiNiu Token的Observable，响应为QiNiuToken对象
     */
    @GET("api/qiniu/uptoken")
    Observable<BaseResponse<QiNiuToken>> getQiniuToken(@Query("overwrite") int overwrite);

    /**
     * 获取VIP商品列表接口
     * 用于获取可供购买的VIP商品信息
     * @return VIP商品列表的Observable，响应为VipProduct对象
     */
    @GET("api/scan/product")
    Observable<BaseResponse<VipProduct>> getVipProducts();

    /**
     * 处理第三方登录接口
     * 用于处理微信等第三方平台的登录请求
     * @param loginWXRequest 第三方登录请求数据
     * @return 登录结果的Observable，响应为UserInfo对象
     */
    @POST("api/scan/loginthird")
    Observable<BaseResponse<UserInfo>> loginByWechat(@Body LoginWXRequest loginWXRequest);

    /**
     * 处理用户登出接口
     * @return 登出结果的Observable，响应为字符串类型
     */
    @POST("api/scan/logout")
    Observable<BaseResponse<String>> logout();

    /**
     * 查询订单状态接口
     * 用于查询指定订单的支付状态
     * @param orderStatusRequest 订单状态请求数据
     * @return 订单状态的Observable，响应为字符串类型
     */
    @POST("api/scan/orderstatus")
    Observable<BaseResponse<String>> queryOrderStatus(@Body OrderStatusRequest orderStatusRequest);

    /**
     * 通用OCR识别接口
     * 用于识别图片中的基础文本内容
     * @param imageUrl 图片的URL地址
     * @param region   区域
     * @return OCR识别结果的Observable，响应为OcrDetection对象
     */
    @FormUrlEncoded
    @POST("api/market/basicocr")
    Observable<BaseResponse<OcrDetection>> recognizeBasicText(@Field("ImageUrl") String imageUrl,@Field("Region")String region);

    /**
     * 表格OCR识别接口
     * 用于识别图片中的表格内容
     * @param imageUrl 图片的URL地址
     * @param region   区域
     * @return 表格OCR识别结果的Observable，响应为OcrDetection对象
     */
    @FormUrlEncoded
    @POST("api/market/tableocr")
    Observable<BaseResponse<OcrDetection>> recognizeTable(@Field("ImageUrl") String imageUrl,@Field("Region")String region);

    /**
     * 手写OCR识别接口
     * 用于识别图片中的手写文字
     * @param imageUrl 图片的URL地址
     * @param region   区域
     * @return 手写OCR识别结果的Observable，响应为OcrDetection对象
     */
    @FormUrlEncoded
    @POST("api/market/hwocr")
    Observable<BaseResponse<OcrDetection>> recognizeHandwriting(@Field("ImageUrl") String imageUrl,@Field("Region")String region);

    /**
     * 获取PDF令牌接口
     * 用于获取PDF处理所需的认证令牌
     * @param header 请求头
     * @return PDF令牌的Observable，响应为PDFToken对象
     */
    @GET("/api/market/pdf")
    Observable<BaseResponse<PDFToken>> getPdfToken(@HeaderMap Map<String, String> header);

    /**
     * 添加文件接口
     * 用于向PDF转Word服务添加文件
     * @return 添加文件结果的Observable，响应为PDF2WordAddFile对象
     */
    @POST("/convert/addfile.json")
    @Multipart
    Observable<PDF2WordAddFile> addConvertFile(
            @HeaderMap Map<String, String> header,
            @Part("timestamp") RequestBody timestamp,
            @Part("timetoken") RequestBody timetoken,
            @Part("type") RequestBody type,
            @Part("usertoken") RequestBody usertoken,
            @Part("cid") RequestBody cid,
            @Part MultipartBody.Part file);
    /**
     * 获取转换文件接口
     * 用于获取PDF转换任务的结果文件
     * @param header 请求头
     * @param timestamp 请求时间戳
     * @param timetoken 令牌验证标识
     * @param convertId 转换任务ID
     * @param type 请求类型
     * @param fileMd5 文件MD5值
     * @param usertoken 用户令牌
     * @return 转换文件结果的Observable，响应为PDF2WordAddFile对象
     */
    @POST("/convert/getfile.json")
    @FormUrlEncoded
    Observable<PDF2WordAddFile> getConvertFile(@HeaderMap Map<String, String> header, @Field("timestamp") String timestamp, @Field("timetoken") String timetoken, @Field("convertid") String convertId, @Field("type") String type, @Field("filemd5") String fileMd5, @Field("usertoken") String usertoken);

    /**
     * PDF转Word请求头常量
     */
    String pdfToWordUrlName = "url_name:pdf_to_word";
    /**
     * 图片转PDF请求头常量
     */
    String picToPdfUrlName = "url_name:pic_to_pdf";

    /**
     * 将图片转换为PDF的请求
     * @param header 请求头
     * @param pic2PDFRequest 图片转PDF的请求参数
     * @return 返回转换结果
     */
    @POST("/release/v1/convert")
    @Headers(picToPdfUrlName)
    Observable<BaseResponse<Pdf2WordResponse>> convertPicToPdf(@HeaderMap Map<String, String> header, @Body Pic2PDFRequest pic2PDFRequest);

    /**
     * 将PDF转换为Word的请求
     * @param header 请求头
     * @param url PDF文件的URL
     * @param type 转换类型
     * @return 返回转换结果
     */
    @GET("/release/v1/pdf2doc")
    @Headers(pdfToWordUrlName)
    Observable<BaseResponse<Pdf2WordResponse>> convertPdfToWord(@HeaderMap Map<String, String> header, @Query("url") String url, @Query("type") String type);

    /**
     * 手机登录请求
     * @param loginPhoneRequest 包含用户手机号和验证码等登录信息
     * @return 返回登录结果
     */
    @POST("api/scan/loginphone")
    Observable<BaseResponse<UserInfo>> loginByPhone(@Body LoginPhoneRequest loginPhoneRequest);

    /**
     * 发送手机验证码
     * @param phone 接收验证码的手机号码
     * @return 返回发送结果
     */
    @FormUrlEncoded
    @POST("api/sendphonecode")
    Observable<BaseResponse<String>> sendPhoneCode(@Field("phone") String phone);

    /**
     * 上传广告数据
     * @param header 请求头
     * @param uploadAdDataRequest 广告数据上传请求参数，参考UploadAdDataRequest
     * @return 返回上传结果
     */
    @POST("ad/ecpm")
    Observable<BaseResponse<String>> uploadAdData(@HeaderMap Map<String, String> header, @Body UploadAdDataRequest uploadAdDataRequest);

    /**
     * 取消会员资格
     * @return 返回取消结果
     */
    @POST("api/scan/cancelmember")
    Observable<BaseResponse<String>> cancelMembership();
    /**
     * The policy is chosen only by the type_id query parameter, and the int is sent in decimal
     * form.
     */
    @GET("policy/info")
    Observable<BaseResponse<PolicyProtocol>> getPolicyInfo(@Query("type_id") int typeId);
    /**
     * The values are sent as the form fields pay_way_id, buy_type and id; Retrofit leaves a null
     * buyType out of the form.
     */
    @POST("api/scan/buy")
    @FormUrlEncoded
    Observable<BaseResponse<VipPayResponse>> buyVip(@Field("pay_way_id") int payWayId,@Field("buy_type") String buyType,@Field("id") int id);

    /**
     * 翻译接口
     * @param request 翻译请求，参考AliTranslateRequest
     * @return 返回翻译结果
     */
    @POST("api/market/translate")
    Observable<BaseResponse<AliTranslateResult>> translateText(@Body AliTranslateRequest request);

    /**
     * 查询PDF转Word转换状态
     * @param header 请求头
     * @param taskId 转换任务的ID
     * @return 返回转换进度信息
     */
    @Headers(pdfToWordUrlName)
    @GET("/release/v1/query")
    Observable<BaseResponse<ConverseProgressResponse>> queryPdfToWordProgress(@HeaderMap Map<String, String> header, @Query("token") String taskId);

    /**
     * 查询图片转PDF转换进度
     * @param header 请求头
     * @param taskId 转换任务的ID
     * @return 返回转换进度信息
     */
    @Headers(picToPdfUrlName)
    @GET("/release/v1/query")
    Observable<BaseResponse<ConverseProgressResponse>> queryPicToPdfProgress(@HeaderMap Map<String, String> header, @Query("token") String taskId);
}
