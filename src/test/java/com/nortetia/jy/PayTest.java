package com.nortetia.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.nortetia.jy.activity.WXPayFailActivity;
import com.nortetia.jy.activity.WXPaySuccessActivity;
import com.nortetia.jy.activity.my.YOrderActivity;
import com.nortetia.jy.adapter.mine.YPayActivity;
import com.nortetia.jy.base.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PayTest extends AppTestBase {

    /** The order list page of a state (0 待付款, 1 已付款). */
    private static View page(YOrderActivity orders, int state) {
        // Each order page's fragment carries its state as the argument param1; the view of the
        // first fragment that matches is returned.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("param1") == state) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + state);
    }

    private YOrderActivity ordersShown() {
        loginAs("13800000001");
        YOrderActivity orders = launch(YOrderActivity.class);
        // Waits until each page shows its known order: the unpaid one on page 0 and the paid one
        // on page 1.
        waitFor("both order pages", () -> texts(page(orders, 0)).contains("订单编号:JY20240315000118")
                && texts(page(orders, 1)).contains("订单编号:JY20240102000042"));
        return orders;
    }

    private YPayActivity payScreen() {
        loginAs("13800000001");
        // Extras are given in the types the pay screen reads: orderid as an int, price as a
        // double.
        return launch(new Intent(RuntimeEnvironment.getApplication(), YPayActivity.class)
                .putExtra("orderid", 5001).putExtra("price", 1398.5));
    }

    private void submit(YPayActivity pay) {
        pay.findViewById(R.id.submit).performClick();
        waitForRequest("/new_crm/pay/gen_qr_mobile_stu");
    }

    @Test
    public void ordersListEachOrderWithItsNumberSummedPriceAndItems() {
        YOrderActivity orders = ordersShown();
        List<String> unpaid = texts(page(orders, 0));
        // The amount due is the sum of the items, 1299.00 + 99.50 = 1398.50, shown with two
        // decimals.
        assertTrue(unpaid.toString(), unpaid.contains("需支付： 1398.50"));
        assertTrue(unpaid.contains("班型:精讲班:含直播") && unpaid.contains("项目名称:一级建造师") && unpaid.contains("￥1299.00"));
        // The textbook item has no project: its project line is hidden, its class line stays.
        assertTrue(unpaid.contains("班型:教材") && unpaid.contains("￥99.50"));
        assertEquals(1, unpaid.stream().filter(t -> t.startsWith("项目名称:")).count());
        assertTrue(unpaid.contains("去支付"));
        List<String> paid = texts(page(orders, 1));
        assertTrue(paid.toString(), paid.contains("支付金额： 599.00") && paid.contains("已支付:"));
        assertFalse(paid.contains("去支付"));
    }

    @Test
    public void payingAnOrderWithAlipaySwitchesToPaid() {
        YOrderActivity orders = ordersShown();
        page(orders, 0).findViewById(R.id.submit).performClick();
        // The list opens the pay screen for a result, so the intent is taken from the for-result
        // record; the same intent is matched later when the result is handed back.
        Intent toPay = shadowOf(orders).getNextStartedActivityForResult().intent;
        YPayActivity pay = (YPayActivity) launch(toPay);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("1398.5"));
        // Makes PayTask answer paid instead of unpaid.
        PayTask.answerPaidForTest();
        submit(pay);
        waitFor("the paid answer", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not return results by itself, so the pay screen's result code is handed
        // to the list by hand; the list then moves its pager to index 1, the paid orders.
        shadowOf(orders).receiveResult(toPay, shadowOf(pay).getResultCode(), null);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.question_pager)).getCurrentItem());
    }

    @Test
    public void alipayAnswersUnpaidUnlessPaidAndTheScreenStays() {
        YPayActivity pay = payScreen();
        submit(pay);
        // PayTask answers unpaid here, so the app toasts a cancel and keeps the pay screen open.
        waitForToast("您已取消支付");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void wechatPayHandsItsResultToTheSuccessOrFailScreen() {
        YPayActivity pay = payScreen();
        // Chooses WeChat; idle lets the choice take effect before submitting.
        pay.findViewById(R.id.lin_wx).performClick();
        idle();
        submit(pay);
        waitForToast("您还未安装微信，无法进行支付。");
        assertEquals("您还未安装微信，无法进行支付。", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.APP_ID.startsWith("wx"));
        assertEquals(WXPaySuccessActivity.class, wechatAnswers(0).getClass());
        assertEquals(WXPayFailActivity.class, wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL).getClass());
    }

    /** Sends a pay result to the app as WeChat does, and opens the screen the entry activity started. */
    private Activity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response goes into the bundle in the SDK's own form, so the entry activity's IWXAPI
        // can read it back as a PayResp.
        resp.toBundle(bundle);
        // The token key and the sendresp content naming this app's APP_ID are filled in as WeChat
        // fills them.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.nortetia.jy";
        args.targetClassName = "com.nortetia.jy.wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + Constants.APP_ID;
        // send starts the target activity from the application, so the intent is read from the
        // application's list of started activities.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity handler = launch(entry);
        // onResp has already run during launch and finished the entry activity.
        assertTrue(handler.isFinishing());
        return follow(handler);
    }
}
