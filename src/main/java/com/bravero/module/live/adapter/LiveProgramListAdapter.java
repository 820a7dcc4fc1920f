/*
 * Shows LiveProgram rows in the content part of a BaseRVAdapter and lets a signed-in user book or
 * cancel a booking from a row. The list arrives through setPrograms, and each bind picks status
 * text, colour and icon from the program's is_live and is_book strings. Tapping a row with is_live
 * 0, 1 or 2 either opens the login route or calls toggleBooking, whose success callback flips
 * is_book in place and redraws every row.
 */
package com.bravero.module.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.model.LiveProgram;
import com.bravero.router.UrlOpener;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.event.LiveEvents;

import common.utils.eventbus.QEventBus;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.widget.BaseRVAdapter;

import java.util.List;

public class LiveProgramListAdapter extends BaseRVAdapter {
    Context context;
    /**
     * Stays null until setPrograms is called; getContentCount treats null as zero rows.
     */
    List<LiveProgram> programs;

    public LiveProgramListAdapter(Context context){
        this.context = context;
    }

    @Override
    protected int getContentCount() {
        return this.programs == null?0:this.programs.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentHolder(ViewGroup parent, int contentViewType) {
        View view = LayoutInflater.from(context).inflate(LiveResources.layout.live_program_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindContentHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        final ViewHolder holder = (ViewHolder)contentViewHolder;
        // Copied into a final local so the click listener and booking callback can read it; they
        // keep this bind's position, and each notifyDataSetChanged rebinds rows with fresh values.
        final int finalPosition = position;

        holder.tvDate.setText(this.programs.get(finalPosition).getStart_time());
        holder.tvName.setText(this.programs.get(finalPosition).getColumn_name());
        // is_live codes 0, 1 and 2 show the booking state, 3 and 6 show the living string and
        // icon, 4 and 5 show playback. Any other code, or an is_book other than "0" or "1" in the
        // first group, leaves the status views untouched.
        if(String.valueOf(0).equals(this.programs.get(finalPosition).getIs_live()) || String.valueOf(1).equals(this.programs.get(finalPosition).getIs_live()) || String.valueOf(2).equals(this.programs.get(finalPosition).getIs_live())){
            if("0".equals(this.programs.get(finalPosition).getIs_book())){
                holder.tvStatus.setText(context.getString(LiveResources.string.book));
                holder.tvStatus.setTextColor(context.getResources().getColor(LiveResources.color.color4));
                holder.ivStatus.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.btn_book_n));
            }else if("1".equals(this.programs.get(finalPosition).getIs_book())){
                holder.tvStatus.setText(context.getString(LiveResources.string.booked));
                holder.tvStatus.setTextColor(context.getResources().getColor(LiveResources.color.color10));
                holder.ivStatus.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.btn_book_p));
            }
        }else if(String.valueOf(3).equals(this.programs.get(finalPosition).getIs_live()) || String.valueOf(6).equals(this.programs.get(finalPosition).getIs_live())){
            holder.tvStatus.setText(LiveResources.string.living);
            holder.tvStatus.setTextColor(context.getResources().getColor(LiveResources.color.color11));
            holder.ivStatus.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.zb_icon_live));
        }else if(String.valueOf(4).equals(this.programs.get(finalPosition).getIs_live()) || String.valueOf(5).equals(this.programs.get(finalPosition).getIs_live())){
            holder.tvStatus.setText(LiveResources.string.playback);
            holder.tvStatus.setTextColor(context.getResources().getColor(LiveResources.color.color4));
            holder.ivStatus.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.zb_icon_playback));
        }

        // Only codes 0, 1 and 2 react to a tap; a logged-out user is sent to the settings/login
        // route instead of a request being sent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(String.valueOf(0).equals(programs.get(finalPosition).getIs_live()) || String.valueOf(1).equals(programs.get(finalPosition).getIs_live()) || String.valueOf(2).equals(programs.get(finalPosition).getIs_live())){
                    if(UserSession.isLoggedOut()){
                        UrlOpener.open(context, "settings", "login", null);
                    } else {
                        toggleBooking(programs.get(finalPosition), new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // Runs only after the server reports success: "0" becomes "1", "1"
                                // becomes "0", and any other value becomes an empty string, then
                                // all rows are redrawn.
                                String bookStatus = "";
                                if ("0".equals(programs.get(finalPosition).getIs_book())) {
                                    bookStatus = "1";
                                } else if ("1".equals(programs.get(finalPosition).getIs_book())) {
                                    bookStatus = "0";
                                }
                                programs.get(finalPosition).setIs_book(bookStatus);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }else if(String.valueOf(3).equals(programs.get(finalPosition).getIs_live()) || String.valueOf(6).equals(programs.get(finalPosition).getIs_live())){
                }else if(String.valueOf(4).equals(programs.get(finalPosition).getIs_live()) || String.valueOf(5).equals(programs.get(finalPosition).getIs_live())) {
                }
            }
        });
    }

    /**
     * Stores the given list without copying, so the booking toggle edits the LiveProgram objects
     * the caller holds; a null list gives zero rows.
     */
    public void setPrograms(List<LiveProgram> programs) {
        this.programs = programs;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the four views of one live_program_item row, looked up once when the holder is
     * created.
     */
    public static class  ViewHolder extends RecyclerView.ViewHolder{
        TextView tvDate;
        TextView tvName;
        TextView tvStatus;
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(LiveResources.id.tv_date);
            tvName = (TextView) itemView.findViewById(LiveResources.id.tv_name);
            tvStatus = (TextView) itemView.findViewById(LiveResources.id.tv_status);
            ivStatus = (ImageView) itemView.findViewById(LiveResources.id.iv_status);
        }
    }

    /**
     * op is the opposite of the current is_book: "0" sends "1", "1" sends "0", anything else sends
     * an empty string. The request runs on the io scheduler and both callbacks run on the Android
     * main thread, so they may touch views.
     */
    private void toggleBooking(final LiveProgram program,final rx.functions.Action0 callback) {
        String op = "";
        if ("0".equals(program.getIs_book())) {
            op = "1";
        } else if ("1".equals(program.getIs_book())) {
            op = "0";
        }
        ApiClientFactory.getApi(LiveApi.class)
                .reserveLive(program.getLive_id(), "", op)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                ModelBase result = (ModelBase)o;
                                // errno 0 means success. The callback runs first, so the toast
                                // check reads the flipped value: is_book "0" sends op "1", the
                                // callback sets "1", and book_success shows; starting from "1"
                                // ends on "0" and shows book_cancel. A nonzero errno leaves
                                // is_book alone.
                                if(result.getErrno().intValue() == 0){
                                    callback.call();
                                    if ("0".equals(program.getIs_book())) {
                                        ToastUtil.show(LiveResources.string.book_cancel);
                                    } else if ("1".equals(program.getIs_book())) {
                                        ToastUtil.show(LiveResources.string.book_success);
                                    }
                                } else {
                                    ToastUtil.show(LiveResources.string.book_failed);
                                }
                                // Posted after every server reply, success or not, but not when
                                // the request fails in the error callback below.
                                QEventBus.getEventBus().post(new LiveEvents.EmptyEvent());
                            }
                        },
                        new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                Throwable error = (Throwable)o;
                                error.printStackTrace();
                                ToastUtil.show(LiveResources.string.net_error);
                            }
                        }
                );
    }
}
