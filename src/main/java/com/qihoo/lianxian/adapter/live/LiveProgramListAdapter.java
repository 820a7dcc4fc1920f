/*
 * Shows live programs, each with a start time, a column name and a status taken from is_live and
 * is_book, and lets the user toggle a booking when is_live is "0". A click on such a row opens the
 * login screen when UserManager.needLogin() is true. Otherwise requestToggleBook asks
 * ApiClient.bookLive to flip the booking, and on errno 0 onBookResult flips is_book in the list
 * through toggleBook and redraws. Every response posts a ProgramRefreshEvent, but a thrown failure
 * only shows a toast.
 */
package com.qihoo.lianxian.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.LiveProgram;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.widget.BaseRVAdapter;

import java.util.List;

public class LiveProgramListAdapter extends BaseRVAdapter {
    private Context context;

    /**
     * Null until setPrograms runs; getContentItemCount reports zero until then.
     */
    private List<LiveProgram> programs;

    public LiveProgramListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getContentItemCount() {
        return programs == null ? 0 : programs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.lt)
        TextView tvDate;
        @Bind(R.id.lr)
        TextView tvName;
        @Bind(R.id.wm)
        TextView tvStatus;
        @Bind(R.id.wl)
        ImageView ivStatus;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Every content row uses the same layout, whatever viewType is.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fn, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDate.setText(programs.get(position).getStart_time());
        viewHolder.tvName.setText(programs.get(position).getColumn_name());
        // is_live and is_book are compared as strings. A value outside the listed ones changes
        // neither tvStatus nor ivStatus, so a recycled holder keeps the previous row's status.
        if (String.valueOf(0).equals(programs.get(position).getIs_live())) {
            if ("0".equals(programs.get(position).getIs_book())) {
                viewHolder.tvStatus.setText(context.getString(R.string.aw));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.ae));
                viewHolder.ivStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.j_));
            } else if ("1".equals(programs.get(position).getIs_book())) {
                viewHolder.tvStatus.setText(context.getString(R.string.b1));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.a8));
                viewHolder.ivStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ja));
            }
        } else if (String.valueOf(1).equals(programs.get(position).getIs_live())) {
            viewHolder.tvStatus.setText(R.string.dl);
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.a9));
            viewHolder.ivStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.s7));
        } else if (String.valueOf(2).equals(programs.get(position).getIs_live())) {
            viewHolder.tvStatus.setText(R.string.fj);
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.ae));
            viewHolder.ivStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.s_));
        }
        // The listener captures position at bind time; setPrograms and toggleBook call
        // notifyDataSetChanged, which rebinds the row and replaces the listener.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        // Only an is_live of "0" leads to an action; the other two branches do nothing.
        if (String.valueOf(0).equals(programs.get(position).getIs_live())) {
            if (UserManager.needLogin()) {
                PhoneLoginActivity.launch(context);
            } else {
                requestToggleBook(programs.get(position), () -> toggleBook(position));
            }
        } else if (String.valueOf(1).equals(programs.get(position).getIs_live())) {
            // live programs have no click action here
        } else if (String.valueOf(2).equals(programs.get(position).getIs_live())) {
            // finished programs have no click action here
        }
    }

    /**
     * Flips is_book between "0" and "1", and any other value becomes the empty string; the whole
     * list is then redrawn so the status matches.
     */
    private void toggleBook(int position) {
        String isBook = "";
        if ("0".equals(programs.get(position).getIs_book())) {
            isBook = "1";
        } else if ("1".equals(programs.get(position).getIs_book())) {
            isBook = "0";
        }
        programs.get(position).setIs_book(isBook);
        notifyDataSetChanged();
    }

    /**
     * action is the opposite of the current is_book, so "0" sends "1"; an unknown is_book sends an
     * empty action. The chain's last call takes onBookResult for a response and handleError for a
     * Throwable.
     */
    private void requestToggleBook(final LiveProgram program, final f.c.b_2 bookCallback) {
        String action = "";
        if ("0".equals(program.getIs_book())) {
            action = "1";
        } else if ("1".equals(program.getIs_book())) {
            action = "0";
        }
        ApiClient.getInstance().bookLive(program.getLive_id(), "", action).b(f.h.a_2.d()).a(f.a.b.a_2.a())
                .a(modelBase -> onBookResult(bookCallback, program, modelBase), throwable -> handleError(throwable));
    }

    /**
     * bookCallback runs first, so on errno 0 the entry at that position already has its is_book
     * flipped when the toast is chosen. A booking from "0" leaves "1" and shows R.string.b0.
     */
    static void onBookResult(final f.c.b_2 bookCallback, final LiveProgram program, ModelBase modelBase) {
        if (modelBase.getErrno() == 0) {
            bookCallback.a();

            if ("0".equals(program.getIs_book())) {
                ToastUtils.show(R.string.ax);
            } else if ("1".equals(program.getIs_book())) {
                ToastUtils.show(R.string.b0);
            }
        } else {
            ToastUtils.show(R.string.ay);
        }
        // Posted after every response, including one with a non-zero errno, but not after a thrown
        // failure.
        QEventBus.getEventBus().post(new TopicEvent.ProgramRefreshEvent());
    }

    private static void handleError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(R.string.eq);
    }

    /**
     * Keeps the given list itself, so toggleBook later edits the caller's LiveProgram objects.
     */
    public void setPrograms(List<LiveProgram> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }
}
