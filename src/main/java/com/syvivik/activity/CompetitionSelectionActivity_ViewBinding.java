/*
 * Binds four views of CompetitionSelectionActivity to its fields by id, searching the activity's
 * decor view unless another root view is given; each lookup throws if its view is missing or of
 * the wrong type. unbind clears those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class CompetitionSelectionActivity_ViewBinding implements Unbinder {
  private CompetitionSelectionActivity target;

  public CompetitionSelectionActivity_ViewBinding(CompetitionSelectionActivity target) {
    // Uses the window's decor view as the root in which the four views are found.
    this(target, target.getWindow().getDecorView());
  }

  public CompetitionSelectionActivity_ViewBinding(CompetitionSelectionActivity target,
      View source) {
    this.target = target;

    target.storeActivityListView = Utils.findRequiredViewAsType(source, R.id.stores_list, "field 'storeActivityListView'", ListView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.newActivity = Utils.findRequiredViewAsType(source, R.id.start_new_activity, "field 'newActivity'", Button.class);
    target.nextModule = Utils.findRequiredViewAsType(source, R.id.start_next_module, "field 'nextModule'", Button.class);
  }

  @Override
  public void unbind() {
    CompetitionSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeActivityListView = null;
    target.message = null;
    target.newActivity = null;
    target.nextModule = null;
  }
}
