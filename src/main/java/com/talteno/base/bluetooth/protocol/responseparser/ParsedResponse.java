package com.talteno.base.bluetooth.protocol.responseparser;

/**
 * What a parser knows of one incoming message while it is reassembled: the header fields it was
 * opened with, then the joined body as text and bytes. The version 1 parser keeps the command
 * byte as read (cCommand), the version 2 parser keeps it unsigned (command).
 */
class ParsedResponse {
    int version;
    int command;
    byte cCommand;
    int childCommand;
    int requestId;
    String response;
    byte[] data;
}
