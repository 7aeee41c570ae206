package com.quarorel.nodes;

/**
 * Empty class with no members; nothing shown refers to it.
 */
class NodeListModel$1 { }
