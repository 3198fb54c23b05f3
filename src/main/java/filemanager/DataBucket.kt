/*
 * Value type for one media folder name; equality compares the name alone.
 */
package filemanager

data class DataBucket(val name: String)
