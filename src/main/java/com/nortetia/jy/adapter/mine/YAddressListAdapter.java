/*
 * Shows the user's saved addresses, each with name, masked phone, full address text, a
 * default-address marker and an edit button. onBindViewHolder reads every field from the DataBean
 * at that position. The edit button's clicks go to the ItemClickListener registered through
 * setOnItemClickListener, together with the row position.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YAddressListBean;

import java.util.List;

public class YAddressListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<YAddressListBean.DataBean> addresses;
    private ItemClickListener listener;

    public YAddressListAdapter(Context context, List<YAddressListBean.DataBean> addresses){
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        // addresses must be non-null, because its size is read directly.
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof AddressViewHolder){
            AddressViewHolder typeViewHolder = (AddressViewHolder)holder;
            // The marker is shown only when is_default is 1; every other value hides it, which
            // also resets a reused row.
            if(addresses.get(position).getIs_default() == 1){
                typeViewHolder.defaultImage.setVisibility(View.VISIBLE);
            } else{
                typeViewHolder.defaultImage.setVisibility(View.GONE);
            }
            typeViewHolder.nameView.setText(addresses.get(position).getName());
            // Province, city, area and detail are joined with no separator, in that order.
            typeViewHolder.addressView.setText(addresses.get(position).getPro_name()+addresses.get(position).getCity_name()+
                    addresses.get(position).getArea_name()+addresses.get(position).getDetail());
            // An 11-character value keeps its first three and last four characters: 12345678901
            // becomes 123****8901. Any other length is shown unchanged, and a null phone is not
            // handled here.
            String p = addresses.get(position).getPhone();
            String phone = "";
            // mask the middle digits of 11-digit phone numbers
            if(p.length() == 11){
                phone = p.substring(0, 3) + "****" + p.substring(7, 11);
            } else {
                phone = p;
            }
            typeViewHolder.phoneView.setText(phone);
            typeViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the edit view and the position captured at bind time, so a listener
                    // must be registered before the user taps edit.
                    listener.onItemClick(view,position);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_address, parent, false);
        return new AddressViewHolder(view, viewType);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder{
        private final TextView nameView;
        private final TextView phoneView;
        private final ImageView defaultImage;
        private final TextView editButton;
        private final TextView addressView;

        public AddressViewHolder(View view, int type){
            super(view);
            nameView = view.findViewById(R.id.name);
            phoneView = view.findViewById(R.id.phone);
            defaultImage = view.findViewById(R.id.img_default);
            editButton = view.findViewById(R.id.bianji);
            addressView = view.findViewById(R.id.address);

        }


    }
    /**
     * Stores one listener, replacing any earlier one.
     */
    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 内部接口
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
