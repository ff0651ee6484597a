/*
 * Maps each remote API operation to the literal method string it carries in methodName. The
 * comment headings group the constants into items, network sync, recognition, device info, cv,
 * firmware and agent sections. The enum holds no logic beyond this pairing of a constant with its
 * string.
 */
package ru.obmenia.data.api

/**
 * methodName holds the exact string for the operation. For every constant except
 * AGENT_GET_STATISTIC and AGENT_GET_INFO it equals the constant's name in lower case, so code that
 * needs the string should read methodName rather than derive it from name.
 */
enum class ApiMethod(val methodName: String) {
    /**
     * item/ items
     * */
    GET_ITEM_LIST("get_item_list"),
    GET_ITEM_TEMPLATE_LIST("get_item_template_list"),
    ADD_ITEM_TEMPLATE("add_item_template"),
    SET_SOLD_OUT_STATUS("set_sold_out_status"),
    DELETE_ITEM_TEMPLATE("delete_item_template"),
    DELETE_ITEM("delete_item"),
    CLEAR_ALL_TEMPLATE("clear_all_template"),
    SET_DELETION_ALL_FLAG("set_deletion_all_flag"),
    CLEAR_DELETION_ALL_FLAG("clear_deletion_all_flag"),
    GET_DELETION_ALL_PROGRESS("get_deletion_all_progress"),

    EXPORT_TEMPLATE("export_template"),
    EXPORT_TEMPLATE_STATUS("export_template_status"),
    DOWNLOAD_TEMPLATE_FILE("download_template_file"),

    IMPORT_TEMPLATE("import_template"),
    IMPORT_TEMPLATE_STATUS("import_template_status"),
    /**
     * settings/ networks
     * */
    SET_SYNC_NORMAL("set_sync_normal"),
    SET_SYNC_MASTER("set_sync_master"),
    SET_SYNC_SLAVE("set_sync_slave"),
    MANUAL_SYNC("manual_sync"),
    GET_SYNC_STATUS("get_sync_status"),
    SET_SUPERIOR("set_superior"),
    GET_SUPERIOR("get_superior"),
    SET_SYNC_LIMIT("set_sync_limit"),
    GET_SYNC_LIMIT("get_sync_limit"),

    /**
     * settings/ recognition
     * */
    SET_SOLD_OUT_LIMIT("set_sold_out_limit"),
    GET_RESULT("get_result"),
    RESULT_FEEDBACK("result_feedback"),
    SET_PREDICT_SPEED("set_predict_speed"),
    SET_MAX_RESULT("set_max_result"),



    /**
     * settings/ device info
     * */
    GET_DEVICE_INFO("get_device_info"),
    GET_BOARD_INFO("get_board_info"),
    SET_EXTRA_INFO("set_extra_info"),
    GET_EXTRA_INFO("get_extra_info"),
    RESET_DEVICE("reset_device"),
    REBOOT("reboot"),
    SET_TIME("set_time"),
    GET_TIME("get_time"),

    /**
     * settings/ cv
     * */
    SET_LEARNMODE("set_learnmode"),
    GET_LEARNMODE("get_learnmode"),
    GET_IMAGE("get_image"),
    SET_CALIB("set_calib"),
    GET_CALIB("get_calib"),


    /**
     * settings/ firmware
     * */
    OFFLINE_UPGRADE("offline_upgrade"),
    OFFLINE_UPGRADE_STATUS("offline_upgrade_status"),
    START_RESTORE("start_restore"),
    GET_RESTORE_STATUS("get_restore_status"),

    /**
     * monitoring/ agent
     * */
    AGENT_GET_CONFIG("agent_get_config"),
    AGENT_SET_CONFIG("agent_set_config"),
    AGENT_CHECK_CONNECT("agent_check_connect"),
    /**
     * These last two strings drop the agent_ prefix that their constant names have. For example,
     * AGENT_GET_STATISTIC carries "get_statistic", whereas name.lowercase() would give
     * "agent_get_statistic".
     */
    AGENT_GET_STATISTIC("get_statistic"),
    AGENT_GET_INFO("get_info"),
}
