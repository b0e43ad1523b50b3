// Stand-in for the reader engine's data source type (com.bytedance.novel.data.source.DataSource).
package com.bytedance.novel.data.source;

public class DataSource {
}
