/*
 * Shows a list of joint-call mappings as checkbox rows, where the header row works as a select-all
 * box. The set mapModelsList holds the current selection. It is filled from the joint call given
 * to the constructor and from the activity's current joint call, which is read again on every
 * bind. Each click adds or removes models and writes the same set reference into the activity's
 * joint call, then recomputes allChecked and redraws every row. setSearchText and
 * setJointCallMappingList only store new state, so the caller must trigger a refresh.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallMapping;
import com.syvivik.model.JointCallMapModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JointCallStoreTypeRhAdapter extends RecyclerView.Adapter<JointCallStoreTypeRhAdapter.ViewHolder> {
    private List<JointCallMapping> jointCallMappingList;

    private Context mContext;

    /**
     * Joint call passed in at construction, used only to seed the first selection. It is set to
     * null once the user clicks the header or once a row is seen in the activity's map, so later
     * binds rely on mapModelsList and mJointCall instead.
     */
    private JointCall jointCall;
    /**
     * Replaced from the activity singleton on every bind, and receives the selection set after
     * each click.
     */
    private JointCall mJointCall;
    /**
     * Checked state shown by the header checkbox; setAllSelected recomputes it.
     */
    private boolean allChecked;
    private String searchText;

    /**
     * May be the set the caller passed in, or null until first needed. Membership tests use
     * JointCallMapModel equality, because rows build fresh model objects each time.
     */
    private Set<JointCallMapModel> mapModelsList;

    public JointCallStoreTypeRhAdapter(Context context, List<JointCallMapping> list, JointCall call, Set<JointCallMapModel> mapModelsSet) {
        this.mContext = context;
        this.jointCallMappingList = list;
        this.jointCall = call;
        this.mapModelsList = mapModelsSet;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbUser;
        private TextView userName;

        public ViewHolder(View view) {
            super(view);
            cbUser = view.findViewById(R.id.cb_select_user);
            userName = view.findViewById(R.id.txt_user_name);
        }
    }

    @Override
    public JointCallStoreTypeRhAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joint_call_store_type_user_item, parent, false);
        return new JointCallStoreTypeRhAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JointCallStoreTypeRhAdapter.ViewHolder holder, int position) {
        // Assumes the activity instance already exists when rows bind, since its result is
        // dereferenced without a null check.
        mJointCall = JointCallActivityNew.getInstance().getJointCallObj();

        // A joint id of -1 marks the header row
        if (jointCallMappingList.get(position).getJointId() == -1) {
            // Seeding only ever adds to the set (a union) and never removes. The activity's map is
            // used in place of the constructor's map whenever the activity has one.
            if (jointCall != null && jointCall.getJointIdRhNameMap() != null && jointCall.getJointIdRhNameMap().size() > 0) {
                if (mJointCall != null && mJointCall.getJointIdRhNameMap() != null) {
                    if (mapModelsList == null) {
                        mapModelsList = new HashSet<>();
                        mapModelsList.addAll(mJointCall.getJointIdRhNameMap());
                    } else {
                        mapModelsList.addAll(mJointCall.getJointIdRhNameMap());
                    }

                } else {
                    if (mapModelsList == null) {
                        mapModelsList = new HashSet<>();
                        mapModelsList.addAll(jointCall.getJointIdRhNameMap());
                    } else {
                        mapModelsList.addAll(jointCall.getJointIdRhNameMap());
                    }
                }
            }
            // The activity's map is merged again here. Since a set ignores duplicates, a model
            // already added above causes no change.
            if (mJointCall != null && mJointCall.getJointIdRhNameMap() != null) {
                if (mapModelsList == null) {
                    mapModelsList = new HashSet<>();
                    mapModelsList.addAll(mJointCall.getJointIdRhNameMap());
                } else {
                    mapModelsList.addAll(mJointCall.getJointIdRhNameMap());
                }
            }
            // Runs before the header is drawn so its checkbox reflects the set that was just
            // merged.
            setAllSelected();
            createHeaderView(holder, jointCallMappingList.get(position).getRhName());
        } else {
            createItemView(holder, position);
        }
    }

    private void createHeaderView(JointCallStoreTypeRhAdapter.ViewHolder holder, String userName) {
        holder.userName.setText(userName);
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.blue_selection));
        holder.cbUser.setChecked(allChecked);
        holder.cbUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                allChecked = checked;
                // Clearing the constructor's call stops createItemView from re-adding rows the
                // user has just deselected.
                jointCall = null;

                if (mapModelsList == null) {
                    mapModelsList = new HashSet<>();
                }

                // Every row except the header is added or removed, so a header click selects or
                // clears the whole list at once.
                for (JointCallMapping mapping : jointCallMappingList) {
                    if (mapping.getJointId() != -1) {

                        JointCallMapModel mModel = new JointCallMapModel();
                        mModel.setJointId(String.valueOf(mapping.getJointId()));
                        mModel.setRhName(mapping.getRhName());

                        if (checked) {
                            mapModelsList.add(mModel);
                        } else {
                            mapModelsList.remove(mModel);
                        }
                    }
                }

                if (mJointCall != null) {
                    mJointCall.setJointIdRhNameMap(mapModelsList);
                }

                // Redraws all rows so each row checkbox reads its state from the updated set.
                notifyDataSetChanged();
            }
        });
    }

    private void createItemView(JointCallStoreTypeRhAdapter.ViewHolder holder, int position) {
        // Joint id is stored as a string, so this model can only equal entries built the same way.
        JointCallMapModel mModel = new JointCallMapModel();
        mModel.setJointId(String.valueOf(jointCallMappingList.get(position).getJointId()));
        mModel.setRhName(jointCallMappingList.get(position).getRhName());

        String userName = jointCallMappingList.get(position).getRhName();

        // Bolds the first match, ignoring case. For example, the name "Ravi Kumar" with search
        // text "kum" gives startPos 5, so characters 5 to 7 are bold. If there is no match, the
        // plain text is still set as a spannable.
        if (searchText != null && !searchText.equals("")) {
            int startPos = userName.toLowerCase().indexOf(searchText.toLowerCase());
            Typeface boldTypeface = Typeface.DEFAULT_BOLD;
            Spannable spannable = new SpannableString(userName);
            if (startPos != -1) {
                spannable.setSpan(new CustomTypefaceSpan("", boldTypeface), startPos, startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.userName.setText(spannable);
        } else {
            holder.userName.setText(userName);
        }

        // A row is pre-checked from the constructor's call only while the activity has no map of
        // its own. Once the activity's map exists, that map decides, and the constructor's call is
        // dropped.
        if (jointCall != null && jointCall.getJointIdRhNameMap() != null && jointCall.getJointIdRhNameMap().contains(mModel)) {

            if (mJointCall != null && mJointCall.getJointIdRhNameMap() != null && mJointCall.getJointIdRhNameMap().size() > 0 && mJointCall.getJointIdRhNameMap().contains(mModel)) {
                jointCall = null;
                holder.cbUser.setChecked(true);
                if (mapModelsList == null) {
                    mapModelsList = new HashSet<>();
                    mapModelsList.add(mModel);
                } else {
                    mapModelsList.add(mModel);
                }
                jointCall = null;
            } else if (mJointCall != null && mJointCall.getJointIdRhNameMap() != null) {
                jointCall = null;
            } else {
                holder.cbUser.setChecked(true);
                if (mapModelsList == null) {
                    mapModelsList = new HashSet<>();
                    mapModelsList.add(mModel);
                } else {
                    mapModelsList.add(mModel);
                }
            }
        } else if (mJointCall != null && mJointCall.getJointIdRhNameMap() != null && mJointCall.getJointIdRhNameMap().size() > 0 && mJointCall.getJointIdRhNameMap().contains(mModel)) {
            if (jointCall != null) {
                jointCall = null;
            }
            holder.cbUser.setChecked(true);
            if (mapModelsList == null) {
                mapModelsList = new HashSet<>();
                mapModelsList.add(mModel);
            } else {
                mapModelsList.add(mModel);
            }
        }

        // The final checkbox state always comes from the set, whatever the branches above did.
        // This overrides any state left on a recycled view.
        if (mapModelsList != null && mapModelsList.contains(mModel)) {
            holder.cbUser.setChecked(true);
        } else {
            holder.cbUser.setChecked(false);
        }

        // The listener is replaced on each bind and captures this row's own model, so a recycled
        // view never acts on an earlier row.
        holder.cbUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;

                if (mapModelsList == null) {
                    mapModelsList = new HashSet<>();
                }

                if (cb.isChecked()) {
                    mapModelsList.add(mModel);
                } else {
                    mapModelsList.remove(mModel);
                }
                if (mJointCall != null) {
                    mJointCall.setJointIdRhNameMap(mapModelsList);
                }

                // Unchecking any row clears the header box, and checking the last missing row sets
                // it.
                setAllSelected();

                notifyDataSetChanged();
            }
        });
    }

    /**
     * The header counts as all checked only if every non-header row's model is in the set. If the
     * set is non-null but there are no non-header rows, the loop never runs and the result is
     * true. If the set is null, the result is false.
     */
    private void setAllSelected() {
        if (mapModelsList != null) {
            allChecked = true;

            for (JointCallMapping mapping : jointCallMappingList) {
                if (mapping.getJointId() != -1) {
                    JointCallMapModel mModel = new JointCallMapModel();
                    mModel.setJointId(String.valueOf(mapping.getJointId()));
                    mModel.setRhName(mapping.getRhName());

                    if (!mapModelsList.contains(mModel)) {
                        allChecked = false;
                        break;
                    }
                }
            }
        } else {
            allChecked = false;
        }
    }

    @Override
    public int getItemCount() {
        return jointCallMappingList.size();
    }

    /**
     * Does not refresh the rows; highlighting changes only after the caller notifies the adapter.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Replaces the list without notifying the adapter. Selections for rows no longer in the list
     * stay in the set.
     */
    public void setJointCallMappingList(List<JointCallMapping> jointCallMappingList) {
        this.jointCallMappingList = jointCallMappingList;
    }

    /**
     * Returns the live selection set rather than a copy. It can be null before any row has been
     * bound or clicked.
     */
    public Set<JointCallMapModel> getJointIdRhNameMap() {
        return mapModelsList;
    }
}
