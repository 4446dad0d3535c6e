// Stand-in for the navigation SDK's ACE status types: the status a route-guide ACE message (4500) carries as an ordinal.
package com.baidu.navisdk.speed.constant

enum class StatusType { NONE, SHOW, HIDE }
