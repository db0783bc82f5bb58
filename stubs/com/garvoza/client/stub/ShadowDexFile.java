package com.garvoza.client.stub;

import dalvik.system.DexFile;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.robolectric.annotation.*;

/** Stand-in for the dex file that Robolectric lacks: lists the ARouter route classes in the class path's folders. */
@Implements(DexFile.class)
public class ShadowDexFile {
	@Implementation
	protected void __constructor__(String fileName) {
	}

	@Implementation
	protected Enumeration<String> entries() throws IOException {
		List<String> names = new ArrayList<>();
		for (URL folder : Collections.list(getClass().getClassLoader().getResources("com/alibaba/android/arouter/routes"))) {
			for (String file : new File(folder.getPath()).list()) names.add("com.alibaba.android.arouter.routes." + file.replace(".class", ""));
		}
		return Collections.enumeration(names);
	}
}
