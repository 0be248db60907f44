/*
 * Supplies the SQL and the parameter binding for four statements picked by kind. Kind 0 deletes a
 * requests row by _id, and kind 1 rewrites a whole requests row with UPDATE OR REPLACE. Kind 2
 * deletes a Font row by id, and any other value rewrites a whole Font row with UPDATE OR ABORT.
 * createQuery and bind switch on the same kind, so each ? in the returned SQL is filled by the
 * bind call with the matching index.
 */
package com.welsavex.base;

public final class RequestEntityAdapter extends EntityStatementAdapter
{
    public final int kind;

    public RequestEntityAdapter(DatabaseHandle database, int kind)
    {
        super(database);
        this.kind = kind;
    }

    /**
     * This form always selects kind 1, the full update of a requests row.
     */
    public RequestEntityAdapter(LogUtils logUtils, DatabaseHandle database)
    {
        super(database);
        this.kind = 1;
    }

    @Override
    public final String createQuery()
    {
        // The placeholder order in each string is the contract with bind; moving a column here
        // means renumbering the matching bind calls.
        switch (kind)
        {
            case 0:
                return "DELETE FROM `requests` WHERE `_id` = ?";
            case 1:
                return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
            case 2:
                return "DELETE FROM `Font` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `Font` SET `id` = ?,`name` = ?,`nameValuesJson` = ?,`md5` = ?,`fileName` = ?,`createdTime` = ?,`isProFeature` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity)
    {
        // entity has to be a DownloadInfo for kinds 0 and 1 and a Font for the rest; a mismatch
        // fails with ClassCastException.
        switch (this.kind)
        {
            case 0:
                statement.bindLong(1, ((DownloadInfo) entity).id);
                return;
            case 1:
            {
                DownloadInfo downloadInfo = (DownloadInfo) entity;
                statement.bindLong(1, downloadInfo.id);
                statement.bindString(2, downloadInfo.namespace);
                statement.bindString(3, downloadInfo.url);
                statement.bindString(4, downloadInfo.file);
                statement.bindLong(5, downloadInfo.group);
                // Enum-like fields are stored as the integers returned by getValue, while headers
                // and extras are stored as strings from DownloadConverters.
                statement.bindLong(6, downloadInfo.priority.getValue());
                statement.bindString(7, DownloadConverters.headersToString(downloadInfo.headers));
                statement.bindLong(8, downloadInfo.writtenBytes);
                statement.bindLong(9, downloadInfo.totalBytes);
                statement.bindLong(10, downloadInfo.status.getValue());
                statement.bindLong(11, downloadInfo.error.getValue());
                statement.bindLong(12, downloadInfo.networkType.getValue());
                statement.bindLong(13, downloadInfo.created);
                String str = downloadInfo.tag;
                // tag is the only DownloadInfo value here that can be bound as NULL.
                if (str == null)
                    statement.bindNull(14);
                else
                    statement.bindString(14, str);

                statement.bindLong(15, downloadInfo.enqueueAction.getValue());
                statement.bindLong(16, downloadInfo.identifier);
                // Booleans are stored as 1 or 0; a DownloadInfo with downloadOnEnqueue true binds
                // 1 at index 17.
                statement.bindLong(17, downloadInfo.downloadOnEnqueue ? 1L : 0L);
                statement.bindString(18, DownloadConverters.extrasToString(downloadInfo.extras));
                statement.bindLong(19, downloadInfo.autoRetryMaxAttempts);
                statement.bindLong(20, downloadInfo.autoRetryAttempts);
                // Index 21 is the WHERE _id placeholder, so the row is matched by the same id
                // written into column 1; with id 42, both index 1 and index 21 get 42.
                statement.bindLong(21, downloadInfo.id);
                return;
            }
            case 2:
                statement.bindLong(1, ((Font) entity).id);
                return;
            default:
            {
                Font font = (Font) entity;
                statement.bindLong(1, font.id);
                String str = font.name;
                // name, nameValuesJson, md5 and fileName may each be null, and a null one is bound
                // as SQL NULL rather than as text.
                if (str == null)
                {
                    statement.bindNull(2);
                }
                else
                {
                    statement.bindString(2, str);
                }
                str = font.nameValuesJson;
                if (str == null)
                {
                    statement.bindNull(3);
                }
                else
                {
                    statement.bindString(3, str);
                }
                str = font.md5;
                if (str == null)
                {
                    statement.bindNull(4);
                }
                else
                {
                    statement.bindString(4, str);
                }
                str = font.fileName;
                if (str == null)
                {
                    statement.bindNull(5);
                }
                else
                {
                    statement.bindString(5, str);
                }
                statement.bindLong(6, font.createdTime);
                statement.bindLong(7, font.isProFeature ? 1L : 0L);
                // Index 8 fills WHERE id = ?, repeating font.id from index 1.
                statement.bindLong(8, font.id);
            }
        }
    }
}
