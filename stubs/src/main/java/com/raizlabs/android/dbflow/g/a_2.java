// Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow, not served; the name and the members are the
// ones the app's models use).
package com.raizlabs.android.dbflow.g;

import com.raizlabs.android.dbflow.config.FlowManager;

public class a_2 {
    @SuppressWarnings("unchecked")
    private f_2<a_2> adapter() {
        return (f_2<a_2>) FlowManager.getModelAdapter(getClass());
    }

    /** save(): updates the model's row, or inserts one when it has none. */
    public boolean q() {
        return adapter().save(this);
    }

    /** update() */
    public boolean r() {
        return adapter().update(this);
    }
}
