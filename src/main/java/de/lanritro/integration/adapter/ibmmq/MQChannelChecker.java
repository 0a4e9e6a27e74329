/*
 * Runs IBM MQ PCF inquiries against one monitored server and writes the answers back into the
 * request document. doQuery opens one PCFMessageAgent from the Configuration bean and walks the
 * root's child elements. It dispatches each one by element name to an inquiry method, which builds
 * a PCFMessage from the element's attributes and hands it to genericRequest. Responses or send
 * failures are added as children of the command element itself, so the input tree is enriched in
 * place. The agent is disconnected in a finally block after the loop, whether it ends normally or
 * by an exception.
 */
package de.lanritro.integration.adapter.ibmmq;

import com.ibm.mq.MQException;
import com.ibm.mq.constants.MQConstants;
import com.ibm.mq.pcf.PCFMessage;
import com.ibm.mq.pcf.PCFMessageAgent;
import com.ibm.mq.pcf.PCFParameter;

import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.annotations.AdapterParameter;
import de.lanritro.integration.adapter.annotations.AdapterParameterIdOverride;
import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.AdapterException;
import de.lanritro.integration.adapter.core.AdapterParameterDataType;
import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.dom4j.DOM4jUtils;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

@RequiresLicense(violationReaction = Reaction.Log)
@AdapterDescription(displayName = "MQ Monitoring", category = "Message Oriented Middleware", description = "Monitors an IBM Websphere MQ Server.",

		configurationBeanClass = MQChannelChecker.Configuration.class,
		version = "1.0.0")
public class MQChannelChecker implements Adapter {

	/**
	 * Holds the connection settings that makeAgent reads. getConfigurationBean hands out this same
	 * instance, so values set on it apply to the next connection.
	 */
	private final Configuration config = new Configuration();

	@Override
	public void init(Status status, long actionID) throws AdapterException {

	}

	
	/**
	 * Commands are processed in document order over one shared connection. A failed send only
	 * marks its own command element, but an MQException from connecting propagates and no document
	 * is returned. Unknown element names go to noop and stay untouched; for example, a root
	 * holding InquireQueue queue="Q1" and Foo gets Q1's attributes under the first child and
	 * nothing under the second.
	 */
	@AdapterOperation(name = "Query")
	public X4Document doQuery(X4Document x4)
			throws DocumentException, MQException {

		Document doc = x4.getAsDocument();
		Element root = doc.getRootElement();

		List<Element> commands = DOM4jUtils.elements(root);

		// Stays null until connect succeeds, so the finally block only disconnects an agent that
		// makeAgent actually returned.
		PCFMessageAgent agent = null;
		try {
			agent = makeAgent();
			for (Element command : commands) {
				String name = command.getName();
				switch (name) {
				case "InquireQueue":
					inquireQueue(agent, command);
					break;
				case "InquireChannelNames":
					inquireChannelNames(agent, command);
					break;
				case "InquireChannelStatus":
					inquireChannelStatus(agent, command);
					break;
				default:
					noop(agent, command);
				}
			}
		} finally {
			if (agent != null) {
				agent.disconnect();
			}
		}

		// The result wraps the same dom4j Document that the commands were written into.
		return X4DocumentFactory.createX4Document(doc);
	}

	// ---------------------------------------------------------------------------------------
	// ----------------------------------- Operations ----------------------------------------
	// ---------------------------------------------------------------------------------------

	public static Element noop(PCFMessageAgent agent, Element command) {
		// Takes the same parameters as the inquiry operations but neither uses the agent nor
		// changes the element.
		return command;
	}

	/**
	 * Queries the status of the channel named by the command's channel attribute, and the result
	 * lands under the command element.
	 */
	public static Element inquireChannelStatus(PCFMessageAgent agent, Element command) {
		PCFMessage request = new PCFMessage(MQConstants.MQCMD_INQUIRE_CHANNEL_STATUS);
		request.addParameter(MQConstants.MQCACH_CHANNEL_NAME, command.attributeValue("channel"));
		return genericRequest(agent, command, request);
	}

	/**
	 * Passes the channel attribute as the channel-name parameter of a channel-names inquiry.
	 */
	public static Element inquireChannelNames(PCFMessageAgent agent, Element command) {
		PCFMessage request = new PCFMessage(MQConstants.MQCMD_INQUIRE_CHANNEL_NAMES);
		request.addParameter(MQConstants.MQCACH_CHANNEL_NAME, command.attributeValue("channel"));
		return genericRequest(agent, command, request);
	}

	public static Element inquireQueue(PCFMessageAgent agent, Element command) {
		PCFMessage request = new PCFMessage(MQConstants.MQCMD_INQUIRE_Q);
		request.addParameter(MQConstants.MQCA_Q_NAME, command.attributeValue("queue"));
		return genericRequest(agent, command, request);
	}

	// ---------------------------------------------------------------------------------------
	// -------------------------------- Utility Methods --------------------------------------
	// ---------------------------------------------------------------------------------------

	private static Element genericRequest(PCFMessageAgent agent, Element command, PCFMessage request) {
		// Both MQException and IOException from send are caught here, so one failing inquiry does
		// not abort the remaining commands. The exception is passed with the command to
		// DOM4jUtils.addException, and the element is returned.
		try {
			return genericListFromMessages(agent.send(request), command);
		} catch (MQException | IOException e) {
			DOM4jUtils.addException(command, e);
			return command;
		}
	}

	/**
	 * A null or empty array adds a single NoResult child. Otherwise each response becomes one
	 * Message child, and each non-null parameter becomes a Value child with its parameter name as
	 * the name attribute and its string value as text. For example, two responses of three
	 * parameters each give two Message elements holding three Value elements apiece.
	 */
	private static Element genericListFromMessages(PCFMessage[] messages, Element container) {

		if (messages == null || messages.length == 0) {
			container.addElement("NoResult");
			return container;
		}

		for (PCFMessage response : messages) {
			Element row = container.addElement("Message");
			Enumeration<PCFParameter> parameterEnum = response.getParameters();

			while (parameterEnum.hasMoreElements()) {
				PCFParameter parameter = parameterEnum.nextElement();
				if (parameter != null) {

					Element valueElement = row.addElement("Value");
					valueElement.addAttribute("name", parameter.getParameterName());
					valueElement.addText(parameter.getStringValue());

				}
			}
		}
		return container;
	}

	/**
	 * Opens a new PCF connection from the current host, port and channel on each call. The caller
	 * owns the agent and must disconnect it, as doQuery does.
	 */
	public PCFMessageAgent makeAgent() throws MQException {
		PCFMessageAgent agent = new PCFMessageAgent();
		agent.connect(config.monitorIp, config.moitorPort, config.monitorChannel);
		return agent;
	}

	@Override
	public void cleanup() throws AdapterException {

	}

	@Override
	public Configuration getConfigurationBean() {
		return config;
	}

	// ---------------------------------------------------------------------------------------
	// ---------------------------- Configuration ---------------------------------------------
	// ---------------------------------------------------------------------------------------

	public static class Configuration {

		/**
		 * All three settings are required, are filled through the setters below, and are read by
		 * makeAgent at connect time.
		 */
		@AdapterParameterIdOverride("MonitorIp")
		@AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName = "monitorIp", description = "IP of the MQ server to be monitored", optional = false)
		String monitorIp;

		@AdapterParameterIdOverride("MonitorPort")
		@AdapterParameter(dataType = AdapterParameterDataType.INTEGER, displayName = "moitorPort", description = "Port of the MQ server to be monitored", optional = false, defaultValue = "0")
		int moitorPort;

		@AdapterParameterIdOverride("MonitorChannel")
		@AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName = "monitorChannel", description = "Name of the channel to be monitored on the MQ server", optional = false)
		String monitorChannel;

		public void setMonitorIp(String ip) {
			this.monitorIp = ip;
		}

		public void setMonitorPort(int port) {
			this.moitorPort = port;
		}

		public void setMonitorChannel(String channel) {
			this.monitorChannel = channel;
		}
	}

}
