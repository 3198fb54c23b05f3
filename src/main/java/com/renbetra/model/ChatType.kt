package com.renbetra.model

/*
Тип чата
two это чат из двух собеседников
three это чат из трех собеседников
empty пустой тип чата
*/
enum class ChatType { two, three, empty}
