package org.talvofen;

/**
 * Provides a service by instantiating the given class,
 * either anew on each request or once as a singleton.
 *
 */
public class SimpleServiceProvider implements ServiceProvider {
	
	private Class service;
	private Object instance;
	private boolean singleton;
	
	public SimpleServiceProvider(String service) throws ClassNotFoundException {
		this(service, false);
	}
	
	public SimpleServiceProvider(String service, boolean singleton) throws ClassNotFoundException {
		this(Class.forName(service), singleton);
	}
	
	public SimpleServiceProvider(Class service) {
		this(service, false);
	}
	
	public SimpleServiceProvider(Class service, boolean singleton) {
		this.service = service;
		this.singleton = singleton;
	}

	@Override
	public Object getService(Object context) {
		// In non-singleton mode every call creates a new instance. If creation fails, null is
		// returned.
		if(instance == null || !singleton) {
			try {
				instance = service.newInstance();
			}
			catch(Exception e) {
				e.printStackTrace();
				instance = null;
			}
		}
		return instance;
	}

}
