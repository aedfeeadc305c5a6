/*
 * Asks the server to re-check payment information for a chosen pay_type and returns it as a
 * PayMessageBean through TransactionPayTypeCallBack. The request posts pay_type unchanged to the
 * identifier from getRequestUrl. On ret 200, the data.receipt string is parsed with
 * GsonUtils.toEntity and delivered as code 1 with a null message. Otherwise the bean is null and
 * code 0 comes with either the server msg or a fixed failure text. onError only shows a toast and
 * does not call the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.PayMessageBean;
import com.zaldetec.mdcclient.request_result.TransactionPayTypeCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/*
* 重新核对支付信息接口
* */
public class TransactionPayTypeCheckRequest extends BaseRequest {

    private TransactionPayTypeCallBack transactionPayTypeCallBack;
    private Context context;

    public TransactionPayTypeCheckRequest(Context context,TransactionPayTypeCallBack transactionPayTypeCallBack) {
        super(context);
        this.transactionPayTypeCallBack = transactionPayTypeCallBack;
        this.context = context;
    }

    public void getTransactionPayTypeSubmit(String pay_type,boolean isShowRefresh){

        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("pay_type",pay_type);
        postRequest(getRequestUrl(), map, isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    if (jsonObject.getInt("ret") == 200){

                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){

                            // receipt is read with getString; if it holds a JSON object, org.json
                            // coerces it to its JSON text, which GsonUtils.toEntity then parses
                            // into the bean.
                            if (!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("receipt"))){

                                String payString = jsonObject.getJSONObject("data").getString("receipt");

                                PayMessageBean payMessageBean = GsonUtils.toEntity(payString, PayMessageBean.class);

                                transactionPayTypeCallBack.getTransactionPayTypeContent(1,payMessageBean,null);

                            }else{

                                transactionPayTypeCallBack.getTransactionPayTypeContent(0,null,"支付信息获取失败");

                            }

                        }else{
                            transactionPayTypeCallBack.getTransactionPayTypeContent(0,null,"支付信息获取失败");
                        }

                    }else{
                        transactionPayTypeCallBack.getTransactionPayTypeContent(0,null,jsonObject.getString("msg"));
                    }

                }catch (Exception e){
                    // Any exception ends here with code 0 and a null bean, including a missing key
                    // or a failed parse of receipt, so a malformed response still reaches the
                    // callback.
                    transactionPayTypeCallBack.getTransactionPayTypeContent(0,null,"支付信息获取失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                transactionPayTypeCallBack.getTransactionPayTypeContent(0,null,"支付信息获取失败");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showContent(context,error);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Buy_pay_type";
    }

}
