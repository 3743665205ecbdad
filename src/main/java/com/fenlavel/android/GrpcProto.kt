package com.fenlavel.android

/** The wear service's protocol messages under the names of their outer class. */
object GrpcProto {
    typealias AnalyticConfigRequest = `GrpcProto$AnalyticConfigRequest`

    typealias AnalyticConfigResponse = `GrpcProto$AnalyticConfigResponse`

    typealias Chat = `GrpcProto$Chat`

    typealias Chats = `GrpcProto$Chats`

    typealias EndOfRoomRequest = `GrpcProto$EndOfRoomRequest`

    typealias EndOfRoomResponse = `GrpcProto$EndOfRoomResponse`

    typealias GetChatsRequest = `GrpcProto$GetChatsRequest`

    typealias GetImageRequest = `GrpcProto$GetImageRequest`

    typealias GetImageResponse = `GrpcProto$GetImageResponse`

    typealias GetLogsRequest = `GrpcProto$GetLogsRequest`

    typealias GetLogsResponse = `GrpcProto$GetLogsResponse`

    typealias GetMessagesRequest = `GrpcProto$GetMessagesRequest`

    typealias LastUpdate = `GrpcProto$LastUpdate`

    typealias Media = `GrpcProto$Media`

    typealias Message = `GrpcProto$Message`

    typealias MessageType = `GrpcProto$MessageType`

    typealias Messages = `GrpcProto$Messages`

    typealias Reaction = `GrpcProto$Reaction`

    typealias SendMessageRequest = `GrpcProto$SendMessageRequest`

    typealias SendMessageResponse = `GrpcProto$SendMessageResponse`

    typealias SendReadReceiptRequest = `GrpcProto$SendReadReceiptRequest`

    typealias SendReadReceiptResponse = `GrpcProto$SendReadReceiptResponse`
}
