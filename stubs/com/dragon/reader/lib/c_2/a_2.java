// Stand-in for the dragon reader lib's reader client type (com.dragon.reader.lib.c.a), passed to page listeners.
package com.dragon.reader.lib.c_2;

public class a_2 {
}
