/*
 * Opens the local SQLite database and creates its Users table on first use, with columns for a
 * profile and two tokens.
 */
package life.dubai.com.mylife.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import life.dubai.com.mylife.utils.ToastUtil;

public class DataBaseHelper extends SQLiteOpenHelper {
    private Context mContext;

    public static final String CREATE_TABLE = "create table Users(" +
            "id integer primary key autoincrement," +
            "petName text," +
            "sex integer," +
            "birthday text," +
            "headImg text," +
            "token text," +
            "rongyunToken text)";

    public DataBaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate only when this database does not exist yet, and calls
        // onUpgrade only when the version passed here is raised above 1.
        super(context, "WordKey", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        ToastUtil.showToast("建表成功");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
