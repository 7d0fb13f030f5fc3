/*
 * Holds a room-list response: a status code, a message and the list of rooms. Each room carries
 * three strings and two ints. A room implements Parcelable, which lets it be placed in an Intent.
 * writeToParcel and the Parcel constructor handle the fields in the same order, and any field
 * added must be added to both at the same position.
 */
package com.elterel.hy.Main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LgIotRoomResult {

    private int code;
    private String msg;
    private List<LgIotRoom> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LgIotRoom> getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDatas(List<LgIotRoom> datas) {
        this.datas = datas;
    }

    public static class LgIotRoom implements Parcelable {

        private String roomID;
        private String schID;
        private String roomName;
        private int serID;
        private int roomSence;

        /**
         * Reads the three strings and then the two ints in the order writeToParcel writes them; if
         * one order changes without the other, every field after the change is misread.
         */
        protected LgIotRoom(Parcel in) {
            roomID = in.readString();
            schID = in.readString();
            roomName = in.readString();
            serID = in.readInt();
            roomSence = in.readInt();
        }

        public String getRoomName() {
            return roomName;
        }

        public int getSerID() {
            return serID;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSerID(int serID) {
            this.serID = serID;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getSchID() {
            return schID;
        }

        public void setSchID(String schID) {
            this.schID = schID;
        }

        public int getRoomSence() {
            return roomSence;
        }

        public void setRoomSence(int roomSence) {
            this.roomSence = roomSence;
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roomID);
            dest.writeString(schID);
            dest.writeString(roomName);
            dest.writeInt(serID);
            dest.writeInt(roomSence);
        }

        /**
         * The platform looks up this public static field to rebuild rooms when it unparcels them,
         * for example from the "room" intent extra.
         */
        public static final Creator<LgIotRoom> CREATOR = new Creator<LgIotRoom>() {
            @Override
            public LgIotRoom createFromParcel(Parcel in) {
                return new LgIotRoom(in);
            }

            @Override
            public LgIotRoom[] newArray(int size) {
                return new LgIotRoom[size];
            }
        };
    }
}
