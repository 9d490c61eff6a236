package com.evsalix.gamelib.config;

/**
 * Error kinds passed to GameStatusCallBack.onError, ranging from no error through SDK init,
 * parameter, game info, connection, no running game and no server to other failures.
 */
public enum PYGameError {
    PYGAME_NOERROR,
    PYGAME_INITSDK_ERROR,
    PYGAME_PARAMETER_ERROR,
    PYGAME_GAMEINFO_ERROR,
    PYGAME_CONNECTION_ERROR,
    PYGAME_NORUNNINGGAME_ERROR,
    PYGAME_NOSERVER_ERROR,
    PYGAME_OTHER_ERROR
}
