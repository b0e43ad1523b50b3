// Stand-in for the novel SDK's storage lookup (com.bytedance.novel.data.storage.getStorageImpl): one instance
// of each storage class.
package com.bytedance.novel.data.storage

private val storages = HashMap<Class<*>, Any>()

@Suppress("UNCHECKED_CAST")
@Synchronized
fun <T : Any> getStorageImpl(cls: Class<T>): T = storages.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() } as T
