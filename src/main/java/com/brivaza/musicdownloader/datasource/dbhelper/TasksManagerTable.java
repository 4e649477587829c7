/*
 * Stores one row per music item queued for download, keyed by the item's id, and converts between
 * rows and MusicModel objects. addTask stores a task id derived from the item's download url and
 * path, and updateDownloaded and deleteDownloadItem later find the row by that task id. Every read
 * goes through parseDownloadItemFromCursor, which looks columns up by the names declared here.
 * These constants, CREATE_QUERY and the model's toContentValues must therefore describe the same
 * columns.
 */
package com.brivaza.musicdownloader.datasource.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TasksManagerTable {

    static final String TABLE_NAME = "taskmanager";

    public static final String ID = "id";
    public static final String TASK_ID = "taskId";
    public static final String PATH = "path";
    public static final String CREATED_AT = "createdAt";
    public static final String IS_DOWNLOADED = "isDownloaded";

    public static final String NAME = "name";
    public static final String DURATION = "duration";
    public static final String ARTIST_NAME = "artistName";
    public static final String ALBUM_NAME = "albumName";
    public static final String ALBUM_ID = "albumId";
    public static final String RELEASED_DATE = "releaseDate";
    public static final String ALBUM_IMAGE = "albumImage";
    public static final String AUDIO = "audio";
    public static final String AUDIO_DOWNLOAD = "audioDownload";
    public static final String PRO_URL = "prourl";
    public static final String SHORT_URL = "shorturl";
    public static final String SHARE_URL = "shareurl";
    public static final String IMAGE = "image";
    public static final String ISAI = "isAI";

    /**
     * MusicDbHelper appends this after the table name. The 19 placeholders take the 19 names below
     * in order, so a new column needs both a type here and a name in the argument list. Because ID
     * is the primary key, a second row with the same music id cannot be inserted.
     */
    public static final String CREATE_QUERY = String.format("(%s INTEGER, %s VARCHAR, %s INTEGER, %s INTEGER, %s VARCHAR PRIMARY KEY, %s VARCHAR, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
            TASK_ID, PATH, CREATED_AT, IS_DOWNLOADED, ID, NAME, DURATION, ARTIST_NAME, ALBUM_NAME, ALBUM_ID, RELEASED_DATE, ALBUM_IMAGE, AUDIO, AUDIO_DOWNLOAD, PRO_URL, SHORT_URL, SHARE_URL, IMAGE, ISAI
    );

    /**
     * Opened as a writable database in the constructor and shared by every read and write of this
     * instance.
     */
    private final SQLiteDatabase db;

    public TasksManagerTable(Context context) {
        this.db = new MusicDbHelper(context).getWritableDatabase();
    }

    public List<MusicModel> getAllTasks() {
        List<MusicModel> allItems = new ArrayList<>();

        // Rows come sorted by createdAt ascending, then isDownloaded descending. The loop walks
        // them from last to first, so the list starts with the newest item. When two items share a
        // createdAt, the one with isDownloaded 0 comes before the one with 1. An empty table makes
        // moveToLast false and gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerTable.TABLE_NAME + " ORDER BY " +
                TasksManagerTable.CREATED_AT + " ASC, " + TasksManagerTable.IS_DOWNLOADED + " DESC ", null);

        try {
            if (cursor.moveToLast()) {
                do {
                    allItems.add(parseDownloadItemFromCursor(cursor));
                } while (cursor.moveToPrevious());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return allItems;
    }

    public List<MusicModel> getAllTasksNotDownloaded() {
        List<MusicModel> allItems = new ArrayList<>();

        // In SQL, comparing a NULL isDownloaded yields no match, so only rows holding a value
        // other than 1 are returned; addTask always stores 0. There is no ORDER BY, so the
        // reversal below only flips whatever order SQLite returns.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerTable.TABLE_NAME + " WHERE " +
                TasksManagerTable.IS_DOWNLOADED + "!=1", null);

        try {
            if (cursor.moveToLast()) {
                do {
                    allItems.add(parseDownloadItemFromCursor(cursor));
                } while (cursor.moveToPrevious());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return allItems;
    }

    public MusicModel getById(String id) {
        // The id is bound as a parameter. Since it is the primary key it matches at most one row,
        // and null is returned when none matches.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerTable.TABLE_NAME + " where " +
                TasksManagerTable.ID + "=?", new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToLast()) {
                return parseDownloadItemFromCursor(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public MusicModel getByTaskId(int taskId) {
        // Finds the row addTask stored for this task id. If several rows share the task id,
        // moveToLast picks the last one SQLite yields.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerTable.TABLE_NAME + " where " +
                TasksManagerTable.TASK_ID + "=" + taskId, null);
        try {
            if (cursor.moveToLast()) {
                return parseDownloadItemFromCursor(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public MusicModel addTask(MusicModel musicModel) {
        try {
            // The task id can only be derived from both the download url and the target path, so
            // an item missing either is not stored and null is returned.
            if (TextUtils.isEmpty(musicModel.getAudioDownload()) || TextUtils.isEmpty(musicModel.getPath()))
                return null;

            // generateId derives the id from the url and the path, so the same pair gives the same
            // task id. This is what lets later lookups by task id find this row.
            int downloadId = FileDownloadUtils.generateId(musicModel.getAudioDownload(), musicModel.getPath());

            // A fresh model is filled rather than inserting the argument, so the caller's object
            // is left unchanged. isDownloaded starts at 0 and createdAt at the current time in
            // milliseconds.
            MusicModel downloadItem = new MusicModel();
            downloadItem.setTaskId(downloadId);
            downloadItem.setPath(musicModel.getPath());
            downloadItem.setIsDownloaded(0);
            downloadItem.setCreatedAt(new Date().getTime());
            downloadItem.setId(musicModel.getId());
            downloadItem.setName(musicModel.getName());
            downloadItem.setDuration(musicModel.getDuration());
            downloadItem.setArtistName(musicModel.getArtistName());
            downloadItem.setAlbumName(musicModel.getAlbumName());
            downloadItem.setAlbumId(musicModel.getAlbumId());
            downloadItem.setReleaseDate(musicModel.getReleaseDate());
            downloadItem.setAlbumImage(musicModel.getAlbumImage());
            downloadItem.setAudio(musicModel.getAudio());
            downloadItem.setAudioDownload(musicModel.getAudioDownload());
            downloadItem.setProurl(musicModel.getProurl());
            downloadItem.setShorturl(musicModel.getShorturl());
            downloadItem.setShareurl(musicModel.getShareurl());
            downloadItem.setImage(musicModel.getImage());
            downloadItem.setIsAI(musicModel.getIsAI());

            // insert returns -1 on failure, for example a duplicate id that violates the primary
            // key. That case, and any exception, falls through to a null result.
            if (db.insert(TasksManagerTable.TABLE_NAME, null, downloadItem.toContentValues()) != -1)
                return downloadItem;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public Boolean updateDownloaded(int taskId, boolean isDownloaded) {
        // The full row is read first because toContentValues writes every column. The update
        // therefore rewrites every field with its stored value, except the flag and the timestamp.
        MusicModel  updateItem = getByTaskId(taskId);
        if (updateItem == null)
            return false;

        updateItem.setIsDownloaded(isDownloaded ? 1 : 0);
        // A new createdAt moves this item to the front of the getAllTasks list.
        updateItem.setCreatedAt(new Date().getTime());

        return db.update(TasksManagerTable.TABLE_NAME, updateItem.toContentValues(), TasksManagerTable.TASK_ID + "=" + taskId, null) != -1;
    }

    public Boolean deleteDownloadItem(int taskId) {
        // True only when at least one row with this task id was removed; an unknown id gives
        // false.
        return db.delete(TasksManagerTable.TABLE_NAME, TasksManagerTable.TASK_ID + "=" + taskId, null) > 0;
    }

    /**
     * Columns are located by name, so their order in CREATE_QUERY does not matter here, but each
     * name must exist in the SELECT * result. getColumnIndex returns -1 for a name that is
     * missing.
     */
    private MusicModel parseDownloadItemFromCursor(Cursor cursor) {
        MusicModel musicModel = new MusicModel();
        musicModel.setTaskId(cursor.getInt(cursor.getColumnIndex(TasksManagerTable.TASK_ID)));
        musicModel.setPath(cursor.getString(cursor.getColumnIndex(TasksManagerTable.PATH)));
        musicModel.setCreatedAt(cursor.getLong(cursor.getColumnIndex(TasksManagerTable.CREATED_AT)));
        musicModel.setIsDownloaded(cursor.getInt(cursor.getColumnIndex(TasksManagerTable.IS_DOWNLOADED)));
        musicModel.setId(cursor.getString(cursor.getColumnIndex(TasksManagerTable.ID)));
        musicModel.setName(cursor.getString(cursor.getColumnIndex(TasksManagerTable.NAME)));
        musicModel.setDuration(cursor.getInt(cursor.getColumnIndex(TasksManagerTable.DURATION)));
        musicModel.setArtistName(cursor.getString(cursor.getColumnIndex(TasksManagerTable.ARTIST_NAME)));
        musicModel.setAlbumName(cursor.getString(cursor.getColumnIndex(TasksManagerTable.ALBUM_NAME)));
        musicModel.setAlbumId(cursor.getString(cursor.getColumnIndex(TasksManagerTable.ALBUM_ID)));
        musicModel.setReleaseDate(cursor.getString(cursor.getColumnIndex(TasksManagerTable.RELEASED_DATE)));
        musicModel.setAlbumImage(cursor.getString(cursor.getColumnIndex(TasksManagerTable.ALBUM_IMAGE)));
        musicModel.setAudio(cursor.getString(cursor.getColumnIndex(TasksManagerTable.AUDIO)));
        musicModel.setAudioDownload(cursor.getString(cursor.getColumnIndex(TasksManagerTable.AUDIO_DOWNLOAD)));
        musicModel.setProurl(cursor.getString(cursor.getColumnIndex(TasksManagerTable.PRO_URL)));
        musicModel.setShorturl(cursor.getString(cursor.getColumnIndex(TasksManagerTable.SHORT_URL)));
        musicModel.setShareurl(cursor.getString(cursor.getColumnIndex(TasksManagerTable.SHARE_URL)));
        musicModel.setImage(cursor.getString(cursor.getColumnIndex(TasksManagerTable.IMAGE)));
        musicModel.setIsAI(cursor.getString(cursor.getColumnIndex(TasksManagerTable.ISAI)));

        return musicModel;
    }
}
