/*
 * Declares charge-related operations. Recharging a phone bill and exchanging a coupon each return
 * an Observable of a boolean result. Receiving a coupon or points takes an Android Context and
 * returns nothing. Point receipt and charging report back through ReceivePointsListener and
 * ChargeListener instead, and each listener type has its own register and unregister pair.
 */
package common.service_interface;

import android.content.Context;

import com.bravero.annotation.RouterExport;

import rx.Observable;

@RouterExport
public interface IChargeService {

    void inviteLog(String name);//邀请记录

    Observable<Boolean> chargeTelBill(String telNum, String billNum);//充值电话费

    Observable<Boolean> exchangeCoupon(String couponChannel, String goldCoin, String couponNum);//兑换优惠券

    void receiveCoupon(Context context, String couponNum); //领取优惠券

    void receivePoints(Context context, String rMa);//领取积分

    void registerNotifyReceivePoints(ReceivePointsListener receivePointsListener); //设置监听 领取积分

    void unregisterNotifyReceivePoints(ReceivePointsListener cashed); //取消监听 领取积分

    void registerNotify(ChargeListener chargeListener); //设置充值回调监听

    void unregisterNotify(ChargeListener chargeListener); //取消充值回调监听




    public interface ReceivePointsListener {
        void onPointsReceived(Boolean success);//领取积分状态
    }

    public interface ChargeListener {
        void onChargeFailed(Boolean success);//充值失败

        void onChargeCompleted(Boolean success); //充值完成
    }
}
