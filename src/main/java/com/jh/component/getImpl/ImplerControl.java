package com.jh.component.getImpl;

import com.jh.common.app.application.AppSystem;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The component registry: the asset components.properties names, per line
 * "component.InterfaceName=implementing class", which class serves an interface.
 */
public class ImplerControl {

	private static final ImplerControl instance = new ImplerControl();
	private Properties registry;

	public static ImplerControl getInstance() {
		return instance;
	}

	/**
	 * An instance of the class named for component and interfaceName (its static getInstance()
	 * when it has one, else its no-arg constructor); null when none is named or it can't be made.
	 */
	public Object getImpl(String component, String interfaceName, Object arg) {
		String className = load().getProperty(component + "." + interfaceName);
		if (className == null) {
			return null;
		}
		try {
			Class<?> clazz = Class.forName(className.trim());
			try {
				Method getInstance = clazz.getDeclaredMethod("getInstance");
				if (Modifier.isStatic(getInstance.getModifiers())) {
					getInstance.setAccessible(true);
					return getInstance.invoke(null);
				}
			} catch (NoSuchMethodException e) {
				// no singleton: use the constructor
			}
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The components that name a class for interfaceName. */
	public List<String> getComponents(String interfaceName) {
		List<String> components = new ArrayList<String>();
		String suffix = "." + interfaceName;
		for (String key : load().stringPropertyNames()) {
			if (key.endsWith(suffix)) {
				components.add(key.substring(0, key.length() - suffix.length()));
			}
		}
		return components;
	}

	private synchronized Properties load() {
		if (registry == null) {
			Properties p = new Properties();
			try {
				InputStream in = AppSystem.getInstance().getContext().getAssets().open("components.properties");
				try {
					p.load(in);
				} finally {
					in.close();
				}
				registry = p;
			} catch (Exception e) {
				e.printStackTrace();
				return p;
			}
		}
		return registry;
	}
}
