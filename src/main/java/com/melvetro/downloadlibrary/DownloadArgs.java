/*
 * Bundle keys shared by the download service and its clients; every request, notification and
 * query reply carries task data under these names.
 */
package com.melvetro.downloadlibrary;

public interface DownloadArgs {
    String ARG_TASK_ID = "arg_task_id";
    String ARG_DOWNLOAD_URL = "arg_download_url";
    String ARG_SO_FAR = "arg_download_so_far";
    String ARG_FILE_LENGTH = "arg_download_file_length";
    String ARG_FILE_PATH = "arg_download_file_path";
    String ARG_STATUS = "arg_download_status";
    /**
     * DownloadService writes 1 here for notices caused by a state change and 0 for answers to a
     * status query (queryStatus).
     */
    String ARG_NOTIFY_FROM = "arg_download_notify_from";
    String ARG_DEFAULT_DIR = "arg_download_default_dir";
    String ARG_HTTP_POOL_SIZE = "arg_download_http_pool_size";
    String ARG_TASK_THREAD_SIZE = "arg_download_task_thread_size";
    String ARG_PKG_NAME = "arg_download_pkg_name";
    String ARG_NEW_TASK = "arg_download_new_task";
    /**
     * 时间戳
     */
    String ARG_CREATE_TIME = "arg_download_create_time";
    /**
     * 错误的类型
     */
    String ARG_ERROR_TYPE = "arg_download_error_type";
    /**
     * 错误的信息
     */
    String ARG_ERROR_MESSAGE = "arg_download_error_message";

    /**
     * 扩展字段
     */
    String ARG_EXTEND = "arg_download_extend";
}
