/*
 * Response model for a query. The top-level object wraps a WorkinfolistBean, which in turn holds a
 * list of WorkinfoBean entries. Each entry has six string fields and implements Parcelable so it
 * can be placed in an Intent or Bundle. Its parcel constructor and writeToParcel handle the six
 * fields in one shared order, and CREATOR wires that constructor into the platform's unparceling.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ZhengqiQueryGsonBean extends HttpResponse {

    private WorkinfolistBean workinfolist;

    public WorkinfolistBean getWorkinfolist() {
        return workinfolist;
    }

    public void setWorkinfolist(WorkinfolistBean workinfolist) {
        this.workinfolist = workinfolist;
    }

    public static class WorkinfolistBean {
        private List<WorkinfoBean> workinfo;

        public List<WorkinfoBean> getWorkinfo() {
            return workinfo;
        }

        public void setWorkinfo(List<WorkinfoBean> workinfo) {
            this.workinfo = workinfo;
        }

        public static class WorkinfoBean implements Parcelable {

            private String delegatecheckresult;
            private String state;
            private String seqid;
            private String workname;
            private String customerinfostatus;
            private String dutycheckresult;

            /**
             * The no-argument constructor leaves every field null, which lets entries be built
             * empty and filled through the setters.
             */
            public WorkinfoBean() {
            }

            /**
             * Reads the six strings back in exactly the order writeToParcel wrote them:
             * delegatecheckresult, state, seqid, workname, customerinfostatus, dutycheckresult. A
             * parcel carries no field names, so reordering one side without the other would put
             * each value into the wrong field.
             */
            protected WorkinfoBean(Parcel in) {
                delegatecheckresult = in.readString();
                state = in.readString();
                seqid = in.readString();
                workname = in.readString();
                customerinfostatus = in.readString();
                dutycheckresult = in.readString();
            }

            /**
             * The platform looks up this static field to rebuild entries from a parcel; newArray
             * only allocates an array of the given size with null slots.
             */
            public static final Creator<WorkinfoBean> CREATOR = new Creator<WorkinfoBean>() {
                @Override
                public WorkinfoBean createFromParcel(Parcel in) {
                    return new WorkinfoBean(in);
                }

                @Override
                public WorkinfoBean[] newArray(int size) {
                    return new WorkinfoBean[size];
                }
            };

            public String getCustomerinfostatus() {
                return customerinfostatus;
            }

            public String getDelegatecheckresult() {
                return delegatecheckresult;
            }

            public String getDutycheckresult() {
                return dutycheckresult;
            }

            public String getSeqid() {
                return seqid;
            }

            public String getState() {
                return state;
            }

            public String getWorkname() {
                return workname;
            }

            public void setCustomerinfostatus(String customerinfostatus) {
                this.customerinfostatus = customerinfostatus;
            }

            public void setDelegatecheckresult(String delegatecheckresult) {
                this.delegatecheckresult = delegatecheckresult;
            }

            public void setDutycheckresult(String dutycheckresult) {
                this.dutycheckresult = dutycheckresult;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setWorkname(String workname) {
                this.workname = workname;
            }

            /**
             * Returns 0 because the entry holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the six strings in the same fixed order the parcel constructor reads them;
             * null fields are written as null and come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(delegatecheckresult);
                dest.writeString(state);
                dest.writeString(seqid);
                dest.writeString(workname);
                dest.writeString(customerinfostatus);
                dest.writeString(dutycheckresult);
            }
        }
    }
}
