/*
 * Wires a TopicFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view under source, casts it to the field's declared type and assigns it into the
 * fragment. For eight of those views it also installs a debounced click listener that forwards to
 * target.onViewClicked. The binder keeps its own references to those eight clickable views, so
 * unbind can detach their listeners after it has nulled every fragment field. unbind is meant to
 * run once, when the fragment's views go away; a second call throws.
 */
package com.nortetia.jy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetia.jy.R;
import com.nortetia.jy.view.BubbleProgressView;
import com.nortetia.jy.view.CountDownSwitcher;

public class TopicFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null here is how unbind detects a
     * repeated call.
     */
    private TopicFragment target;

    /**
     * Each of these View fields holds one clickable view as found, kept only so unbind can remove
     * its listener.
     */
    private View dataTabTextView;

    private View rlCollectionView;

    private View rlRecodeView;

    private View rlWrongView;

    private View rlFavoriteView;

    private View rlRecordView;

    private View dataCardRlView;

    private View retryView;

    /**
     * source must be the root of the fragment's inflated layout, because every lookup below
     * searches its subtree. An id that is absent, or whose view is of another class, makes the
     * ButterKnife helper throw an IllegalStateException carrying the quoted description, so a
     * layout change that drops or retypes one of these ids fails here at bind time.
     */
    public TopicFragment_ViewBinding(final TopicFragment target, View source) {
        this.target = target;

        View view;
        // Views that are both fields and click targets are fetched untyped first, so one reference
        // can be cast for the field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.data_tab_text, "field 'dataTabText' and method 'onViewClicked'");
        target.dataTabText = Utils.castView(view, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
        dataTabTextView = view;
        // All eight listeners route to the single onViewClicked(View), which must tell the sources
        // apart by the clicked view. The debouncing base class drops further taps until the main
        // thread next runs its queue, so a quick double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that need only a field and no listener use the typed lookup in one step and are
        // not remembered by the binder.
        target.dataTabTextEl = Utils.findRequiredViewAsType(source, R.id.data_tab_text_el, "field 'dataTabTextEl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
        target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
        rlCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
        target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
        rlRecodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
        target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
        rlWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
        target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", RelativeLayout.class);
        rlFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
        target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
        rlRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dataCardTitle = Utils.findRequiredViewAsType(source, R.id.data_card_title, "field 'dataCardTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.data_card_rl, "field 'dataCardRl' and method 'onViewClicked'");
        // The element with id data_card_rl must be an ImageView, or the cast throws.
        target.dataCardRl = Utils.castView(view, R.id.data_card_rl, "field 'dataCardRl'", ImageView.class);
        dataCardRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", RelativeLayout.class);
        target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", RelativeLayout.class);
        target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", RelativeLayout.class);
        target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
        target.dataCard = Utils.findRequiredViewAsType(source, R.id.data_card, "field 'dataCard'", RelativeLayout.class);
        // The field recyclerView is filled from id data_question_bank, so renaming either the
        // field or the id means changing this line to match.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'recyclerView'", RecyclerView.class);
        target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
        target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
        target.linTi = Utils.findRequiredViewAsType(source, R.id.lin_ti, "field 'linTi'", LinearLayout.class);
        target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
        target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
        target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
        target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
        // The custom CountDownSwitcher and BubbleProgressView types are checked the same way, so
        // the layout must use these classes or subclasses for these ids.
        target.cdsIndex = Utils.findRequiredViewAsType(source, R.id.cds_index, "field 'cdsIndex'", CountDownSwitcher.class);
        target.tv_data_integrity = Utils.findRequiredViewAsType(source, R.id.tv_data_integrity, "field 'tv_data_integrity'", TextView.class);
        target.bub_pro = Utils.findRequiredViewAsType(source, R.id.bub_pro, "field 'bub_pro'", BubbleProgressView.class);
        target.iv_home_customer_service = Utils.findRequiredViewAsType(source, R.id.iv_home_customer_service, "field 'iv_home_customer_service'", ImageView.class);
    }

    /**
     * Releases the fragment's view references so they do not keep the old view tree reachable. It
     * then detaches the eight click listeners, whose anonymous classes capture target.
     */
    @Override
    public void unbind() {
        TopicFragment target = this.target;
        // The first call nulls target, so callers must pair each binding with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to the constructor
        // without a matching line here would keep its view reachable after unbind.
        target.dataTabText = null;
        target.dataTabTextEl = null;
        target.rlCollection = null;
        target.rlRecode = null;
        target.rlWrong = null;
        target.rlFavorite = null;
        target.rlRecord = null;
        target.dataCardTitle = null;
        target.dataCardRl = null;
        target.dataCardPhilosophy = null;
        target.dataCardErrors = null;
        target.dataCardRental = null;
        target.dataCardLine = null;
        target.dataCard = null;
        target.recyclerView = null;
        target.zhen = null;
        target.retry = null;
        target.netLin = null;
        target.reTopic = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.noQuestionImg = null;
        target.noQuestion = null;
        target.linTi = null;
        target.textDo = null;
        target.textErr = null;
        target.textAll = null;
        target.distanceText = null;
        target.cdsIndex = null;
        target.tv_data_integrity = null;
        target.bub_pro = null;
        target.iv_home_customer_service = null;

        // Listeners are removed through the binder's saved references, because the fragment fields
        // were just nulled. Each reference is then nulled so the binder holds no views.
        dataTabTextView.setOnClickListener(null);
        dataTabTextView = null;
        rlCollectionView.setOnClickListener(null);
        rlCollectionView = null;
        rlRecodeView.setOnClickListener(null);
        rlRecodeView = null;
        rlWrongView.setOnClickListener(null);
        rlWrongView = null;
        rlFavoriteView.setOnClickListener(null);
        rlFavoriteView = null;
        rlRecordView.setOnClickListener(null);
        rlRecordView = null;
        dataCardRlView.setOnClickListener(null);
        dataCardRlView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
