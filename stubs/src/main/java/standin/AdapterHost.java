/*
 * Stand-in for the lanritro X4 integration server, the program that loads these adapters: the host's part and no
 * more. It loads an adapter, sets its configuration and runs its operations (adapter.core.Adapter) or its actions
 * (XrouteInterface) as one process of the engine, printing each result. It holds no licence.
 *
 * Usage: AdapterHost <adapter class> <parameters file> <step> [<step> ...]
 * where a step is Operation[=input file] for an Adapter and action[=input file] for an XrouteInterface.
 */
package standin;

import de.lanritro.integration.adapter.XrouteInterface;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.annotations.AdapterParameter;
import de.lanritro.integration.adapter.annotations.AdapterParameterIdOverride;
import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.ProcessContext;
import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.engine.context.api.CloseableContextParameter;
import de.lanritro.integration.engine.context.api.EngineContext;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdapterHost implements EngineContext {

    private static final Logger LOGGER = LoggerFactory.getLogger(AdapterHost.class);
    private static final AtomicLong PROCESSES = new AtomicLong(System.currentTimeMillis());
    private static final long TIMEOUT = 60_000L;

    private final long id = PROCESSES.incrementAndGet();
    private final Map<String, Object> objects = new HashMap<>();
    private final Status status = new Status();
    private final Object adapter;
    private final Properties parameters;

    /**
     * Starts a process of the adapter: configures and initializes it.
     */
    public AdapterHost(Object adapter, Properties parameters) throws Exception {
        this.adapter = adapter;
        this.parameters = parameters;
        RequiresLicense licence = adapter.getClass().getAnnotation(RequiresLicense.class);
        if (licence != null) {
            LOGGER.warn("Licence violation: this host holds no licence for {}; reaction: {}", adapter.getClass().getName(),
                    licence.violationReaction());
        }
        ProcessContext.setEngineContext(this);
        if (adapter instanceof Adapter) {
            configure(((Adapter) adapter).getConfigurationBean());
            ((Adapter) adapter).init(status, TIMEOUT);
        } else {
            ((XrouteInterface) adapter).init();
        }
    }

    public static void main(String[] args) throws Exception {
        Properties parameters = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(args[1]))) {
            parameters.load(reader);
        }
        AdapterHost host = new AdapterHost(Class.forName(args[0]).getDeclaredConstructor().newInstance(), parameters);
        try {
            for (int i = 2; i < args.length; i++) {
                String[] step = args[i].split("=", 2);
                X4Document input = step.length < 2 ? null
                        : X4DocumentFactory.createX4Document(Files.readAllBytes(Path.of(step[1])), "UTF-8", null);
                try {
                    X4Document output = host.run(step[0], input);
                    System.out.println(args[i] + ": status " + host.status());
                    System.out.println(output != null ? output.getAsString() : "No output");
                } catch (Exception e) {
                    System.out.println(args[i] + ": failed: " + e);
                }
            }
        } finally {
            host.close();
        }
    }

    /**
     * Calls the bean's setter of each parameter that the parameters hold, with the value converted to its type.
     */
    private void configure(Object bean) throws Exception {
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (!field.isAnnotationPresent(AdapterParameter.class)) {
                continue;
            }
            AdapterParameterIdOverride override = field.getAnnotation(AdapterParameterIdOverride.class);
            String parameterId = override != null ? override.value() : field.getName();
            String value = parameters.getProperty(parameterId);
            if (value == null) {
                continue;
            }
            String setterName = "set" + Character.toUpperCase(parameterId.charAt(0)) + parameterId.substring(1);
            for (Method setter : bean.getClass().getMethods()) {
                if (setter.getName().equals(setterName) && setter.getParameterCount() == 1) {
                    setter.invoke(bean, convert(setter.getParameterTypes()[0], value.trim()));
                }
            }
        }
    }

    private static Object convert(Class<?> type, String value) {
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(value);
        }
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(value);
        }
        return value;
    }

    /**
     * Runs one operation (Adapter) or action (XrouteInterface) of the process.
     *
     * @return its output document, or null
     */
    public X4Document run(String step, X4Document input) throws Exception {
        ProcessContext.setEngineContext(this);
        if (adapter instanceof XrouteInterface) {
            Map<String, Object> actionParameters = new HashMap<>();
            parameters.forEach((name, value) -> actionParameters.put((String) name, value));
            actionParameters.put("action", step);
            actionParameters.put("pid", String.valueOf(id));
            if (input != null) {
                actionParameters.put("input", input);
            }
            return ((XrouteInterface) adapter).execute(actionParameters);
        }
        for (Method method : adapter.getClass().getMethods()) {
            AdapterOperation operation = method.getAnnotation(AdapterOperation.class);
            if (operation != null && operation.name().equals(step)) {
                try {
                    return (X4Document) method.invoke(adapter, input);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new IllegalArgumentException("The adapter has no operation " + step + ".");
    }

    /**
     * @return the status of the last step: the Status of an Adapter, or an XrouteInterface's status number
     */
    public String status() {
        return adapter instanceof Adapter ? status.getStatus() : String.valueOf(((XrouteInterface) adapter).getStatus());
    }

    /**
     * Ends the process: the adapter's cleanup, then its closeable context values are closed.
     */
    public void close() throws Exception {
        if (adapter instanceof Adapter) {
            ((Adapter) adapter).cleanup();
        }
        for (Object value : objects.values()) {
            if (value instanceof CloseableContextParameter) {
                ((CloseableContextParameter) value).close();
            }
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Object getObject(String name) {
        return objects.get(name);
    }

    @Override
    public void setObject(String name, Object value) {
        objects.put(name, value);
    }
}
