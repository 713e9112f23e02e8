/*
 * A RecyclerView adapter that shows chat history as two kinds of rows: plain messages, which hold
 * text with emoji or a single image, and live-card messages. The items live in mList, where
 * setData replaces them and appendData adds to the end. getItemViewType picks the row kind by
 * whether an item has a live card, and onCreateViewHolder inflates the matching layout. VH records
 * that kind and looks up only that layout's views, so onBindViewHolder can dispatch on the
 * holder's own type. Glide loads avatars and images, and tapping an image opens a detail screen
 * with its URL.
 */
package com.bokecc.dwlivedemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.ImageDetailsActivity;
import com.bokecc.livemodule.R;
import com.bokecc.livemodule.live.chat.util.EmojiUtil;
import com.bokecc.livemodule.utils.ChatImageUtils;
import com.bokecc.livemodule.utils.UserRoleUtils;
import com.bokecc.livemodule.view.HeadView;
import com.bokecc.sdk.mobile.live.common.network.model.CCChatHistoryItemInfo;
import com.bokecc.sdk.mobile.live.pojo.ChatLiveCardMessage;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.VH> {

    /**
     * View-type codes returned by getItemViewType and stored in VH.viewType, so binding fills the
     * view set the holder was built with.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CARD = 1;

    private final Context mContext;
    private final List<CCChatHistoryItemInfo> mList = new ArrayList<>();
    /**
     * Renders timestamps as month-day hour:minute in the device locale, so a message sent on 5
     * March at 14:07 shows as "03-05 14:07".
     */
    private final SimpleDateFormat mSdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public ChatHistoryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 追加历史数据到列表末尾
     */
    public void appendData(List<CCChatHistoryItemInfo> data) {
        // A null or empty page returns early, so no zero-length insert is notified.
        if (data == null || data.isEmpty()) {
            return;
        }
        // The old size is read before addAll, so the inserted range starts there; with 20 rows and
        // 10 new items this notifies positions 20 through 29.
        int start = mList.size();
        mList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        CCChatHistoryItemInfo info = mList.get(position);
        // Any item with a non-null live card becomes a card row, whatever its text content.
        return info.getLiveCard() != null ? TYPE_CARD : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        CCChatHistoryItemInfo info = mList.get(position);
        // The holder's recorded type is used, not a recomputed one, because only the views of that
        // holder's layout were looked up.
        if (holder.viewType == TYPE_CARD) {
            bindCardHolder(holder, info);
            return;
        }
        // 普通消息
        CCChatHistoryItemInfo.User user = info.getUser();
        // Holders are recycled, so each branch sets every view: a missing user clears the name,
        // shows the default head icon and hides the role logo.
        if (user != null) {
            holder.username.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName());
            // The numeric role is turned into the string form UserRoleUtils takes, and that role's
            // default avatar doubles as the Glide placeholder.
            String userRoleStr = roleIntToString(user.getRole());
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(mContext).load(user.getAvatar())
                        .placeholder(UserRoleUtils.getUserRoleAvatar(userRoleStr)).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(UserRoleUtils.getUserRoleAvatar(userRoleStr));
            }
            int headLogo = UserRoleUtils.getUserRoleAvatarLogo(userRoleStr);
            // A logo of -1 means the role has none, so the badge is hidden.
            if (headLogo != -1) {
                holder.headLogo.setVisibility(View.VISIBLE);
                holder.headLogo.setImageResource(headLogo);
            } else {
                holder.headLogo.setVisibility(View.GONE);
            }
        } else {
            holder.username.setText("");
            holder.avatar.setImageResource(R.drawable.user_head_icon);
            holder.headLogo.setVisibility(View.GONE);
        }

        // The item time is passed to Date, which reads it as epoch milliseconds.
        holder.time.setText(mSdf.format(new Date(info.getTime())));

        CCChatHistoryItemInfo.At at = info.getAt();
        // The @ label appears only for a non-empty name; otherwise it is hidden so a recycled row
        // does not keep an earlier mention.
        if (at != null && !TextUtils.isEmpty(at.getName())) {
            holder.atUsers.setText("@" + at.getName());
            holder.atUsers.setVisibility(View.VISIBLE);
        } else {
            holder.atUsers.setVisibility(View.GONE);
        }

        String content = TextUtils.isEmpty(info.getContent()) ? "" : info.getContent();
        // Image messages hide the text view and show the image, whose URL is pulled out of the
        // message content.
        if (ChatImageUtils.isImgChatMessage(content)) {
            holder.content.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            // 取出图片 url
            final String imgUrl = ChatImageUtils.getImgUrlFromChatMessage(content);
            // 动图单独处理，绑定动图加载策略; 其余图片使用静态图
            (ChatImageUtils.isGifImgUrl(imgUrl) ?
                    Glide.with(mContext).asGif() : Glide.with(mContext).asBitmap())
                    .load(imgUrl).into(holder.img);
            // imgUrl is captured per bind, so each row's listener opens its own image, passed
            // under the "imageUrl" extra.
            holder.img.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("imageUrl", imgUrl);
                mContext.startActivity(intent);
            });
        } else {
            // Text rows hide the image view, and the clear below stops a pending load from a
            // previous image row from filling it.
            holder.content.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            //防止重绑定 清除图片资源
            Glide.with(mContext).clear(holder.img);

            // Emoji codes in the text become image spans, and their animations are wired to the
            // TextView before the text is set.
            SpannableString spannableString = new SpannableString(content);
            SpannableString dealContent = EmojiUtil.parseFaceMsg(mContext, spannableString);
            EmojiUtil.setupGifAnimations(holder.content, dealContent);
            holder.content.setText(dealContent);
        }
    }

    /**
     * Fills a card row: the poster's head, role logo and name, then the card's cover, title,
     * description and type label.
     */
    private void bindCardHolder(VH holder, CCChatHistoryItemInfo info) {
        CCChatHistoryItemInfo.User user = info.getUser();
        if (user != null) {
            String userRoleStr = roleIntToString(user.getRole());
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(mContext).load(user.getAvatar())
                        .placeholder(UserRoleUtils.getUserRoleAvatar(userRoleStr)).into(holder.cardUserHead);
            } else {
                holder.cardUserHead.setImageResource(UserRoleUtils.getUserRoleAvatar(userRoleStr));
            }
            int headLogo = UserRoleUtils.getUserRoleAvatarLogo(userRoleStr);
            if (headLogo != -1) {
                holder.cardHeadLogo.setVisibility(View.VISIBLE);
                holder.cardHeadLogo.setImageResource(headLogo);
            } else {
                holder.cardHeadLogo.setVisibility(View.GONE);
            }
            holder.cardUserName.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName());
        }

        // getLiveCard() is non-null here because TYPE_CARD is only chosen when it is.
        ChatLiveCardMessage liveCard = info.getLiveCard();
        // The cover is requested only when a URL is present.
        if (!TextUtils.isEmpty(liveCard.getCoverUrl())) {
            Glide.with(mContext).asBitmap().load(liveCard.getCoverUrl())
                    .placeholder(R.drawable.user_head_icon).into(holder.cardCoverImg);
        }
        holder.cardTitle.setText(TextUtils.isEmpty(liveCard.getTitle()) ? "" : liveCard.getTitle());
        String desc = TextUtils.isEmpty(liveCard.getDescription()) ? "" : liveCard.getDescription();
        holder.cardDescription.setText(desc);
        String typeDesc = liveCard.getTypeDescription();
        // An empty type description falls back to the default announcement label.
        holder.cardTypeDescription.setText(TextUtils.isEmpty(typeDesc) ? "发布了直播预告" : typeDesc);

        // The bubble is looked up on every bind; tapping it shows the description in a short
        // toast, which may be an empty string.
        holder.itemView.findViewById(R.id.card_bubble).setOnClickListener(v -> {
            Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Replaces the whole list; null leaves it empty, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<CCChatHistoryItemInfo> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card layout and its ids come from the livemodule resources, while the normal row
        // uses the demo app's own layout.
        if (viewType == TYPE_CARD) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.live_chat_card_item, parent, false);
            return new VH(itemView, TYPE_CARD);
        } else {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(com.bokecc.dwlivedemo.R.layout.item_chat_history, parent, false);
            return new VH(itemView, TYPE_NORMAL);
        }
    }

    /**
     * Holds the row type plus the views of one layout; the fields of the other layout stay null
     * for that holder.
     */
    static class VH extends RecyclerView.ViewHolder {

        int viewType;

        HeadView cardUserHead;
        ImageView cardHeadLogo;
        TextView cardUserName;
        ImageView cardCoverImg;
        TextView cardTitle;
        TextView cardDescription;
        TextView cardTypeDescription;

        HeadView avatar;
        ImageView headLogo;
        TextView username;
        TextView time;
        TextView atUsers;
        TextView content;
        ImageView img;

        VH(View itemView, int type) {
            super(itemView);
            viewType = type;
            if (type == TYPE_CARD) {
                cardUserHead = itemView.findViewById(R.id.card_user_head);
                cardHeadLogo = itemView.findViewById(R.id.card_head_logo);
                cardUserName = itemView.findViewById(R.id.card_user_name);
                cardCoverImg = itemView.findViewById(R.id.card_cover_img);
                cardTitle = itemView.findViewById(R.id.card_title);
                cardDescription = itemView.findViewById(R.id.card_description);
                cardTypeDescription = itemView.findViewById(R.id.card_type_description);
            } else {
                avatar = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_avatar);
                headLogo = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_head_logo);
                username = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_username);
                time = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_time);
                atUsers = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_at_users);
                content = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_content);
                img = itemView.findViewById(com.bokecc.dwlivedemo.R.id.item_img);
            }
        }
    }

    /**
     * Maps roles 1 to 4 to their names; any other value, such as 0, gives "unknow", which is
     * passed on to UserRoleUtils unchanged.
     */
    private static String roleIntToString(int role) {
        switch (role) {
            case 1:
                return "publisher";
            case 2:
                return "teacher";
            case 3:
                return "host";
            case 4:
                return "student";
            default:
                return "unknow";
        }
    }
}
