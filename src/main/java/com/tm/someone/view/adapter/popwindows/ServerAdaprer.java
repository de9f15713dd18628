/*
 * Lists service accounts by nickname, and tapping one opens a private Rong IM chat with that
 * account. The user id, turned into a string, becomes the chat target, and the nickname becomes
 * the chat title. The list is replaced as a whole through setServers.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.bean.activity.ServerBeam;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ServerAdaprer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private and filled only through setServers, which copies the entries and redraws
     * every row.
     */
    List<ServerBeam> servers = new ArrayList<>();

    public void setServers(List<ServerBeam> servers) {
        this.servers.clear();
        this.servers.addAll(servers);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.serveradaprer, viewGroup, false);
        return new ServerAdaprerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((ServerAdaprerHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    public class ServerAdaprerHolder extends RecyclerView.ViewHolder {
        TextView suggestText;

        public ServerAdaprerHolder(@NonNull View itemView) {
            super(itemView);
            suggestText = itemView.findViewById(R.id.suggest_tv);
        }

        void bind(int position) {
            suggestText.setText(servers.get(position).getNick_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // String concatenation turns the id and nickname into strings. A null nickname
                    // becomes the text "null" in the chat title.
                    RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.PRIVATE, "" + servers.get(position).getUser_id(), "" + servers.get(position).getNick_name());
                }
            });

        }

    }

}
